package org.bukkit.inventory.meta;

/** Stands in for the Bukkit server's head meta: whose head it is. */
public class SkullMeta extends ItemMeta
{
	private String owner;

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	@Override
	public String toString()
	{
		return super.toString() + " owner " + owner;
	}
}
