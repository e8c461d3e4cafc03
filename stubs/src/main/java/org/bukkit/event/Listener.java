package org.bukkit.event;

/** Stands in for the Bukkit server's listener mark. */
public interface Listener
{
}
