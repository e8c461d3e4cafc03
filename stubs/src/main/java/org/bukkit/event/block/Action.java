package org.bukkit.event.block;

/** Stands in for the Bukkit server's interaction kinds. */
public enum Action
{
	RIGHT_CLICK_BLOCK
}
