package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stands in for the Bukkit server's players: prints each thing the player is shown, name first,
 * and keeps those lines in shown.
 */
public class CraftPlayer extends CraftEntity implements Player
{
	public final List<String> shown = new ArrayList<String>();
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private GameMode mode = GameMode.SURVIVAL;

	public CraftPlayer(World world, String name, int ping, List<String> permissions)
	{
		super(world, new EntityPlayer(world.nextEntityId(), ping), world.getSpawnLocation());
		this.name = name;
		for(String node : permissions)
		{
			this.permissions.add(node.toLowerCase());
		}
	}

	public void show(String line)
	{
		shown.add(line);
		System.out.println(name + " " + line);
	}

	@Override
	public EntityPlayer getHandle()
	{
		return (EntityPlayer) handle;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public boolean hasPermission(String node)
	{
		// Only the nodes given at join count here; Bukkit also grants default nodes, such as those
		// that ops get.
		return permissions.contains(node.toLowerCase());
	}

	@Override
	public void sendMessage(String message)
	{
		show("message: " + message);
	}

	@Override
	public void sendTitle(String title, String subtitle)
	{
		show("title: " + title + " / " + subtitle);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		// Location, volume and pitch are ignored; only the sound's name is recorded.
		show("sound: " + sound);
	}

	@Override
	public GameMode getGameMode()
	{
		return mode;
	}

	@Override
	public void setGameMode(GameMode mode)
	{
		this.mode = mode;
		show("game mode: " + mode);
	}

	@Override
	public PlayerInventory getInventory()
	{
		return inventory;
	}

	/**
	 * Does nothing here, unlike Bukkit, which resends the inventory to the client.
	 */
	@Override
	public void updateInventory()
	{
	}

	@Override
	public void teleport(Location location)
	{
		if(location.getWorld() == null)
		{
			throw new IllegalArgumentException("no world to teleport to");
		}
		move(location);
		show("teleport: " + location);
	}

	@Override
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message)
	{
		if(!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(channel))
		{
			throw new IllegalArgumentException("channel not registered: " + channel);
		}
		StringBuilder line = new StringBuilder(channel + ":");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try
		{
			while(in.available() > 0)
			{
				line.append(' ').append(in.readUTF());
			}
		}catch(IOException e)
		{
			line.append(" (not UTF strings)");
		}
		show("plugin message " + line);
	}

	@Override
	public Spigot spigot()
	{
		return new Spigot()
		{
			@Override
			public void sendMessage(BaseComponent component)
			{
				String click = component.getClickEvent() == null ? "" : " [click: " + component.getClickEvent().getValue() + "]";
				show("message: " + component.toLegacyText() + click);
			}
		};
	}
}
