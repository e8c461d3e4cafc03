package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stands in for the Bukkit server's event: the player has walked to its location. */
public class PlayerMoveEvent extends PlayerEvent
{
	public PlayerMoveEvent(Player player)
	{
		super(player);
	}
}
