package org.bukkit.entity;

/** Stands in for the Bukkit server's villagers. */
public interface Villager extends Entity
{
	void setAI(boolean ai);

	boolean isCustomNameVisible();

	String getCustomName();
}
