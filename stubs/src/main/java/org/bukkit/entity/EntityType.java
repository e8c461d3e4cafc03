package org.bukkit.entity;

/** Stands in for the Bukkit server's entity types. */
public enum EntityType
{
	VILLAGER
}
