/*
 * Turns two corner locations into inclusive integer bounds in the first corner's world, then tests
 * locations against those bounds and walks every block between them. Each bound is the per-axis
 * minimum or maximum of the corners' block coordinates, so the order of the corners does not
 * matter. contains checks the world first, then compares a location's block coordinates with the
 * bounds.
 */
package fr.lorriren.hub.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The blocks between two corners given in any order, both corners included, in the first
 * corner's world.
 */
public class Cuboid implements Iterable<Block>
{
	private final World world;
	private final int lowerX, lowerY, lowerZ;
	private final int upperX, upperY, upperZ;

	public Cuboid(Location loc1, Location loc2)
	{
		this.world = loc1.getWorld();
		// Example: corners (2.9, 66, 2) and (0, 64.5, 0.2) give lower 0, 64, 0 and upper 2, 66, 2.
		this.lowerX = Math.min(loc1.getBlockX(), loc2.getBlockX());
		this.lowerY = Math.min(loc1.getBlockY(), loc2.getBlockY());
		this.lowerZ = Math.min(loc1.getBlockZ(), loc2.getBlockZ());
		this.upperX = Math.max(loc1.getBlockX(), loc2.getBlockX());
		this.upperY = Math.max(loc1.getBlockY(), loc2.getBlockY());
		this.upperZ = Math.max(loc1.getBlockZ(), loc2.getBlockZ());
	}

	/**
	 * True when the location is in this world and its block lies inside the cuboid.
	 */
	public boolean contains(Location loc)
	{
		return world.equals(loc.getWorld())
			&& loc.getBlockX() >= lowerX && loc.getBlockX() <= upperX
			&& loc.getBlockY() >= lowerY && loc.getBlockY() <= upperY
			&& loc.getBlockZ() >= lowerZ && loc.getBlockZ() <= upperZ;
	}

	@Override
	public Iterator<Block> iterator()
	{
		List<Block> blocks = new ArrayList<Block>();
		// Builds the whole list before returning, with x outermost, then y, then z, and one block
		// per cell, so a 3 by 3 by 3 box yields 27 blocks.
		for(int x = lowerX; x <= upperX; x++)
		{
			for(int y = lowerY; y <= upperY; y++)
			{
				for(int z = lowerZ; z <= upperZ; z++)
				{
					blocks.add(world.getBlockAt(x, y, z));
				}
			}
		}
		return blocks.iterator();
	}

	public World getWorld()
	{
		return world;
	}

	public int getLowerX()
	{
		return lowerX;
	}

	public int getLowerY()
	{
		return lowerY;
	}

	public int getLowerZ()
	{
		return lowerZ;
	}

	public int getUpperX()
	{
		return upperX;
	}

	public int getUpperY()
	{
		return upperY;
	}

	public int getUpperZ()
	{
		return upperZ;
	}
}
