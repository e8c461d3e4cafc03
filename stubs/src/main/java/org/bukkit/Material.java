package org.bukkit;

/** Stands in for the Bukkit server's materials: those the plug-in names, and air. */
public enum Material
{
	AIR, GLASS, WOOD_HOE, SKULL_ITEM
}
