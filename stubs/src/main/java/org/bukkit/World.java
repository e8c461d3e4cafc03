package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftVillager;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stands in for the Bukkit server's world: its blocks (air unless set) and its entities by id. */
public class World
{
	private final String name;
	public final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	public final Map<Integer, CraftEntity> entities = new LinkedHashMap<Integer, CraftEntity>();
	private int nextId = 1;

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Location getSpawnLocation()
	{
		// A fixed point here, unlike Bukkit's stored, settable world spawn.
		return new Location(this, 0.5, 64, 0.5);
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(this, x, y, z);
	}

	public int nextEntityId()
	{
		return nextId++;
	}

	public CraftEntity add(CraftEntity entity)
	{
		entities.put(entity.getEntityId(), entity);
		return entity;
	}

	public Entity spawnEntity(Location loc, EntityType type)
	{
		// Always spawns a villager, unlike Bukkit, which spawns the type asked for.
		CraftEntity entity = add(new CraftVillager(this, loc));
		System.out.println(name + " spawned " + type + " " + entity.getEntityId() + " at " + loc);
		return entity;
	}
}
