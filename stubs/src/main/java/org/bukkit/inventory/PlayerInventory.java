package org.bukkit.inventory;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

/** Stands in for the Bukkit server's player inventory: it shows the player each change. */
public class PlayerInventory
{
	private final CraftPlayer holder;
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory(CraftPlayer holder)
	{
		this.holder = holder;
	}

	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
		holder.show("slot " + slot + ": " + item);
	}

	public void clear()
	{
		java.util.Arrays.fill(slots, null);
		holder.show("inventory cleared");
	}
}
