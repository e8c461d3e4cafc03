package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stands in for the Bukkit server's event: a player typed a command line, not yet dispatched. */
public class PlayerCommandPreprocessEvent extends PlayerEvent
{
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message)
	{
		super(player);
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
