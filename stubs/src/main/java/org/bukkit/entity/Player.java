package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

/** Stands in for the Bukkit server's players. */
public interface Player extends Entity
{
	String getName();

	boolean hasPermission(String name);

	void sendMessage(String message);

	void sendTitle(String title, String subtitle);

	void playSound(Location location, Sound sound, float volume, float pitch);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	void updateInventory();

	void teleport(Location location);

	/** Refuses a channel that the server has not registered as outgoing. */
	void sendPluginMessage(JavaPlugin source, String channel, byte[] message);

	Spigot spigot();

	abstract class Spigot
	{
		public abstract void sendMessage(BaseComponent component);
	}
}
