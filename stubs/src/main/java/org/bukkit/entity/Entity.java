package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stands in for the Bukkit server's entities. */
public interface Entity
{
	int getEntityId();

	/** A copy: changing it moves nothing. */
	Location getLocation();

	World getWorld();
}
