package org.bukkit;

/** Stands in for the Bukkit server's game modes. */
public enum GameMode
{
	SURVIVAL, ADVENTURE
}
