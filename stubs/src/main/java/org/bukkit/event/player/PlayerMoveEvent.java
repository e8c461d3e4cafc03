package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stands in for the Bukkit server's event: the player has walked from one location to its location. */
public class PlayerMoveEvent extends PlayerEvent
{
	private final Location from;

	public PlayerMoveEvent(Player player, Location from)
	{
		super(player);
		this.from = from;
	}

	public Location getFrom()
	{
		return from;
	}
}
