package org.bukkit.inventory.meta;

import java.util.List;

/** Stands in for the Bukkit server's item meta: a display name (null until set) and a lore. */
public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}

	@Override
	public String toString()
	{
		return "name " + displayName + " lore " + lore;
	}
}
