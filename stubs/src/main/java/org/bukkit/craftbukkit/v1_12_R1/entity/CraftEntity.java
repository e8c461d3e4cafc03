package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stands in for the Bukkit server's entities: a world and the server's own entity behind it. */
public class CraftEntity implements org.bukkit.entity.Entity
{
	protected final World world;
	protected final Entity handle;

	public CraftEntity(World world, Entity handle, Location loc)
	{
		this.world = world;
		this.handle = handle;
		move(loc);
	}

	public Entity getHandle()
	{
		return handle;
	}

	@Override
	public int getEntityId()
	{
		return handle.id;
	}

	@Override
	public Location getLocation()
	{
		return new Location(world, handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
	}

	@Override
	public World getWorld()
	{
		return world;
	}

	/** Puts the entity there without a line printed. */
	public void move(Location loc)
	{
		handle.locX = loc.getX();
		handle.locY = loc.getY();
		handle.locZ = loc.getZ();
		handle.yaw = loc.getYaw();
		handle.pitch = loc.getPitch();
	}
}
