package org.bukkit;

/** Stands in for the Bukkit server's sounds. */
public enum Sound
{
	ENTITY_ARROW_HIT_PLAYER
}
