package org.bukkit.event;

/** Stands in for the Bukkit server's events; a cancelled one is not carried out by the server. */
public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
