package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stands in for the Bukkit server's blocks: one place in a world's block map. */
public class Block
{
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}

	public Material getType()
	{
		Material type = world.blocks.get(Arrays.asList(x, y, z));
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type)
	{
		world.blocks.put(Arrays.asList(x, y, z), type);
		// Bukkit prints nothing when a block changes; this stub logs each change.
		System.out.println(world.getName() + " block " + x + " " + y + " " + z + ": " + type);
	}
}
