/*
 * Unlike the server's entity, renaming or repositioning here also prints a line to standard
 * output.
 */
package net.minecraft.server.v1_12_R1;

/** Stands in for the Bukkit server's own entity: the state behind a CraftEntity. */
public class Entity
{
	public final int id;
	public double locX, locY, locZ;
	public float yaw, pitch;
	private String customName;
	private boolean customNameVisible;

	public Entity(int id)
	{
		this.id = id;
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String name)
	{
		customName = name;
		System.out.println("entity " + id + " renamed " + name);
	}

	public boolean getCustomNameVisible()
	{
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible)
	{
		customNameVisible = visible;
	}

	public void setPositionRotation(double x, double y, double z, float yaw, float pitch)
	{
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
		System.out.println("entity " + id + " moved to " + x + " " + y + " " + z + " " + yaw + " " + pitch);
	}
}
