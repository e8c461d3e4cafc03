package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Villager;

/** Stands in for the Bukkit server's villagers. */
public class CraftVillager extends CraftEntity implements Villager
{
	private boolean ai = true;

	public CraftVillager(World world, Location loc)
	{
		super(world, new Entity(world.nextEntityId()), loc);
	}

	public boolean hasAI()
	{
		return ai;
	}

	@Override
	public void setAI(boolean ai)
	{
		this.ai = ai;
		// This stub prints the change, while Bukkit's setAI only switches the entity's AI.
		System.out.println("entity " + getEntityId() + " AI " + ai);
	}

	@Override
	public boolean isCustomNameVisible()
	{
		return handle.getCustomNameVisible();
	}

	@Override
	public String getCustomName()
	{
		return handle.getCustomName();
	}
}
