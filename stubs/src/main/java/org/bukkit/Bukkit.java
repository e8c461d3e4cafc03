package org.bukkit;

/** Stands in for the Bukkit server's static access to the running server. */
public final class Bukkit
{
	private static Server server;

	static void setServer(Server running)
	{
		server = running;
	}

	public static Server getServer()
	{
		return server;
	}

	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}
}
