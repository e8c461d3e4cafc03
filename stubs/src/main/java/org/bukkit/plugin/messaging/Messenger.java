package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

/** Stands in for the Bukkit server's plugin channels: those a plug-in may send on. */
public class Messenger
{
	private final Set<String> outgoing = new HashSet<String>();

	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel)
	{
		outgoing.add(channel);
	}

	public boolean isOutgoingChannelRegistered(String channel)
	{
		return outgoing.contains(channel);
	}
}
