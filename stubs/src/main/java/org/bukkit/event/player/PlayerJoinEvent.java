package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stands in for the Bukkit server's event: the player joins. */
public class PlayerJoinEvent extends PlayerEvent
{
	public PlayerJoinEvent(Player player)
	{
		super(player);
	}
}
