package fr.lorriren.hub.Listener;

import fr.lorriren.hub.Main;
import fr.lorriren.hub.util.Cuboid;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ZoneVip implements Listener
{
	private Main main;
	private FileConfiguration config;
	
	public ZoneVip(Main main) 
	{
		this.main = main;
		this.config = main.getConfig();
	}
	/**
	 * Runs on every move event, re-reading both corners and rebuilding the cuboid each time.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Player player = e.getPlayer();
			Location locPlayer = player.getLocation();// a quel position est le joueur
			int x = config.getInt("hub.commands.zonevip.x");// la premier positions en x
			int y = config.getInt("hub.commands.zonevip.y");// a quel hauteur que le premier block du cuboid
			int z = config.getInt("hub.commands.zonevip.z");// la premier position en z
			int x1 = config.getInt("hub.commands.zonevip.x1");// la seconde position en x
			int y1 = config.getInt("hub.commands.zonevip.y1");// a quel hauteur que le deriner block du cuboid
			int z1 = config.getInt("hub.commands.zonevip.z1");// la seconde position en z
			String world = config.getString("hub.commands.zonevip.world");
			Location loc1 = new Location(Bukkit.getWorld(world),x,y,z);
			Location loc2 = new Location(Bukkit.getWorld(world),x1,y1,z1);
			Cuboid cuboid = new Cuboid(loc1, loc2);
			if(cuboid.contains(locPlayer))
			{
				// The node is written out here, not read from permission.vip.
				if(player.hasPermission("hub.vip.vip")) 
				{
					// Sent only when the player enters the zone.
					if(!cuboid.contains(e.getFrom()))
					{
						player.sendMessage(main.getCustomConfig().getString("message.vip.zonevip.bienvenus"));
					}
					
				}else
				{
					player.sendMessage(main.getCustomConfig().getString("message.vip.zonevip.back"));
					int x2 = config.getInt("hub.commands.zonevip.backvip.x");
					int y2 = config.getInt("hub.commands.zonevip.backvip.y");
					int z2 = config.getInt("hub.commands.zonevip.backvip.z");
					// Uses the player's current world, not the zone's world.
					Location victime = new Location(Bukkit.getWorld(player.getWorld().getName()),x2,y2,z2);
					player.teleport(victime);
				}
			}
	}
}
