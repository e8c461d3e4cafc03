/*
 * Intercepts each player's command text before the server dispatches it and handles a fixed set of
 * names, matched case-insensitively on the first word. Each handler checks a permission node read
 * from the custom config, replies with text also taken from the custom config, and cancels the
 * event in the branches that handle it so the server does nothing more with the command. The hub,
 * lobby and PVPbox handlers send a BungeeCord "Connect" plugin message to move the player to
 * another server. The spawn, zone and NPC handlers read or write coordinates and flags in the main
 * config, and each write is followed by main.saveConfig().
 */
package fr.lorriren.hub.commands;

import fr.lorriren.hub.Main;
import fr.lorriren.hub.util.Cuboid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Acts as a Bukkit listener, so it only receives events after an instance is registered with the
 * plugin manager.
 */
public class Commands implements Listener{
	private Main main;
	/**
	 * Main config captured in the constructor; every spawn, zone and NPC value below is read and
	 * written through this reference, and main.saveConfig() writes it to disk.
	 */
	private FileConfiguration config;

	public Commands(Main main) {
		this.main = main;
		this.config = main.getConfig();
	}
	
	@EventHandler
	public void onCommands(PlayerCommandPreprocessEvent e) {
	  Player player = e.getPlayer();
	  String msg = e.getMessage();
	  // Splitting on single spaces keeps the leading slash in args[0], so "/npckill true" becomes
	  // ["/npckill", "true"]; two spaces in a row would produce an empty element.
	  String[] args = msg.split(" ");
	  if(args[0].equalsIgnoreCase("/robin")) {
		 // The permission node name is looked up in the custom config on every use, so changing
		 // that file changes which node is required.
		 if(player.hasPermission(main.getCustomConfig().getString("permission.robin"))) {
			player.sendMessage(main.getCustomConfig().getString("message.robin"));
			// Cancelling stops the server from running its own handling of the same text, such as
			// its unknown-command reply.
			e.setCancelled(true);
		}else {
		  	player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
	        e.setCancelled(true);
		  }
	  }
	  if(args[0].equalsIgnoreCase("/hub")) {
		  if(player instanceof Player) {
			  if(player.hasPermission(main.getCustomConfig().getString("permission.hub"))) {
				player.sendMessage(main.getCustomConfig().getString("message.TP.hub/lobby"));
					// Builds a BungeeCord plugin-messaging payload: writeUTF writes each string
					// with a two-byte length prefix, first the "Connect" subcommand and then the
					// target server name.
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(b);
					try {
						out.writeUTF("Connect");
						out.writeUTF("Lobby");
					}catch(IOException IO) {
					  IO.printStackTrace();
					}
					// Bukkit only delivers this if the plugin has registered "BungeeCord" as an
					// outgoing channel.
					player.sendPluginMessage(main, "BungeeCord", b.toByteArray());
				  e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
			  }
		  }else {
			 player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  // Same payload and permission flow as /hub, under its own permission key; it also targets
	  // the "Lobby" server.
	  if(args[0].equalsIgnoreCase("/lobby")) {
		  if(player instanceof Player) {
			  if(player.hasPermission(main.getCustomConfig().getString("permission.lobby"))) {
				player.sendMessage(main.getCustomConfig().getString("message.TP.hub/lobby"));
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(b);
					try {
						out.writeUTF("Connect");
						out.writeUTF("Lobby");
					}catch(IOException IO) {
					  IO.printStackTrace();
					}
					player.sendPluginMessage(main, "BungeeCord", b.toByteArray());
				  e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
			  }
		  }else {
			 player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/PVPbox")) {
		  if(player instanceof Player) {
			  // Note the permission key is spelled "permission.PvPbox" while the command is
			  // matched as "/PVPbox".
			  if(player.hasPermission(main.getCustomConfig().getString("permission.PvPbox"))) {
				player.sendMessage(main.getCustomConfig().getString("message.TP.PvPbox"));
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(b);
					try {
						out.writeUTF("Connect");
						out.writeUTF("PVPbox");
					}catch(IOException IO) {
					  IO.printStackTrace();
					}
					player.sendPluginMessage(main, "BungeeCord", b.toByteArray());
				  e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
			  }
		  }else {
			 player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/spawn")) {
		  if(player instanceof Player) {
			  if(player.hasPermission(main.getCustomConfig().getString("permission.spawn"))) {
				// These keys are the ones /setspawn writes; if the named world is not loaded,
				// Bukkit.getWorld returns null and the Location carries no world.
				String world = config.getString("hub.commands.spawn.world");
				double y = config.getDouble("hub.commands.spawn.y");
		  		double x = config.getDouble("hub.commands.spawn.x");
		  		double z = config.getDouble("hub.commands.spawn.z");
		  		// Yaw and pitch were stored as doubles by /setspawn, so they are narrowed back to
		  		// float here.
		  		float yaw = (float) config.getDouble("hub.commands.spawn.yaw");
		  		float pitch = (float) config.getDouble("hub.commands.spawn.pitch");
		  		Location TP = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
		  		player.teleport(TP);
		  		player.sendMessage(main.getCustomConfig().getString("message.TP.spawn"));
		  		// Every successful /spawn also leaves the player in adventure mode.
		  		if(player.getGameMode() != GameMode.ADVENTURE) {
		  			player.setGameMode(GameMode.ADVENTURE);
		  	    }
		  		e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
		      }
		  }else {
			  player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/setspawn")) {
		  if(player instanceof Player) {
			  if(player.hasPermission(main.getCustomConfig().getString("permission.setspawn"))) {
				double x = player.getLocation().getX();
	      		double y = player.getLocation().getY();
	      		double z = player.getLocation().getZ();
	      		// Location yaw and pitch are floats, widened to double here, so they are saved as
	      		// doubles.
	      		double yaw = player.getLocation().getYaw();
	      		double pitch = player.getLocation().getPitch();
	      		String world = player.getWorld().getName();
	      		config.set("hub.commands.spawn.x", x);
	      		config.set("hub.commands.spawn.y", y);
	      		config.set("hub.commands.spawn.z", z);
	      		config.set("hub.commands.spawn.yaw", yaw);
	      		config.set("hub.commands.spawn.pitch", pitch);
	      		config.set("hub.commands.spawn.world", world);
	      		// Builds the reply by interleaving the four configured text parts with the raw
	      		// coordinates and world name.
	      		player.sendMessage(main.getCustomConfig().getString("message.setspawn.msg1") + "§6§l" + x + main.getCustomConfig().getString("message.setspawn.msg2") + "§6§l" + y +main.getCustomConfig().getString("message.setspawn.msg3") + "§6§l" + z +main.getCustomConfig().getString("message.setspawn.msg4") + "§6§l" + world);
			    main.saveConfig();
				e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
			  }
		  }else {
			  player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/setzonevip")) {
		  if(player instanceof Player) {
			  if(player.hasPermission(main.getCustomConfig().getString("permission.setzonevip"))) {
				// getLocation returns a fresh copy each call, so add(2, 2, 2) shifts only the
				// second corner; the box spans from the player's position to two blocks further on
				// each axis.
				Cuboid cuboid = new Cuboid(player.getLocation(), player.getLocation().add(2, 2, 2));
		    	// Iterating the Cuboid yields its blocks, each of which is turned into glass.
		    	for (Block blocks : cuboid) {
		    	  blocks.setType(Material.GLASS);
		    	}
		
		    	String world = cuboid.getWorld().getName();
		    	// The lower corner is saved as x, y, z and the upper corner as x1, y1, z1, both as
		    	// integer block coordinates.
		    	int x = cuboid.getLowerX();
		    	int y = cuboid.getLowerY();
		    	int z = cuboid.getLowerZ();
		    	int x1 = cuboid.getUpperX();
		    	int y1 = cuboid.getUpperY();
		    	int z1 = cuboid.getUpperZ();
		    	
		    	config.set("hub.commands.zonevip.x", x);
		      	config.set("hub.commands.zonevip.y", y);
		      	config.set("hub.commands.zonevip.z", z);
		      	
		      	config.set("hub.commands.zonevip.x1", x1);
		      	config.set("hub.commands.zonevip.y1", y1);
		      	config.set("hub.commands.zonevip.z1", z1);
		      	config.set("hub.commands.zonevip.world", world);
		      	
			    main.saveConfig();
			    player.sendMessage(main.getCustomConfig().getString("message.setzonevip"));
				e.setCancelled(true);
			  }else {
				  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
				  e.setCancelled(true);
			  }
		  }else {
			  player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/npckill")) {
		  if(player.hasPermission(main.getCustomConfig().getString("permission.npckill"))) {
			// The length check must come first so args[1] is never read when the command has no
			// argument.
			if(args.length < 2) {
			  player.sendMessage("§c/npckill <false/true>");
			}else if(args[1].equalsIgnoreCase("false")) {
			  player.sendMessage("§2les domage pour les §6NPC§2 sont : §cactiver");
			  // The flag is stored under hub.npc.Damage; "false" writes false and "true" writes
			  // true.
			  config.set("hub.npc.Damage", false);
			  main.saveConfig();
			}else if(args[1].equalsIgnoreCase("true")) {
			  player.sendMessage("§2les domage pour les §6NPC§2 sont : §cdésactiver");
			  config.set("hub.npc.Damage", true);
			  main.saveConfig();
			}else if(!args[1].equalsIgnoreCase("false") || args[1].equalsIgnoreCase("true")) {
		      player.sendMessage("§c/npckill <false/true>");	
			}
			// Cancelled for every argument case, including the usage replies.
			e.setCancelled(true);
		  }else {
			  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
			  e.setCancelled(true);
		  }
	  }
	  if(args[0].equalsIgnoreCase("/ping")) {
		  if(player instanceof Player) {
		      if(player.hasPermission(main.getCustomConfig().getString("permission.ping"))) {
		        // Reads the ping field from the server's internal player object, which ties this
		        // command to the v1_12_R1 server classes imported above.
		        EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();
		        player.sendMessage("§2ping: " + nmsPlayer.ping);
		        e.setCancelled(true);
		      }else {
		        player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
		        e.setCancelled(true);
		      }
		  }else {
			 player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	  if(args[0].equalsIgnoreCase("/removevip")) {
		if(player.hasPermission(main.getCustomConfig().getString("permission.removevip"))) {
		  // Resets the zone corners to zero and the world name to "world"; no reply is sent to the
		  // player.
		  config.set("hub.commands.zonevip.x", 0);
	      config.set("hub.commands.zonevip.y", 0);
	      config.set("hub.commands.zonevip.z", 0);
	      	
	      config.set("hub.commands.zonevip.x1", 0);
	      config.set("hub.commands.zonevip.y1", 0);
	      config.set("hub.commands.zonevip.z1", 0);
	      config.set("hub.commands.zonevip.world", "world");
		
			main.saveConfig();
			e.setCancelled(true);
		  }else {
			  player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
			  e.setCancelled(true);
		  }
	  }
	  if(args[0].equalsIgnoreCase("/backvip")) {
		  if(player instanceof Player) {
		      if(player.hasPermission(main.getCustomConfig().getString("permission.backvip"))) {
			  // The point is first zeroed and saved, then overwritten with the player's position
			  // and saved again, so the file ends with the player's block coordinates.
			  config.set("hub.commands.zonevip.backvip.x", 0);
			  config.set("hub.commands.zonevip.backvip.y", 0);
			  config.set("hub.commands.zonevip.backvip.z", 0);
			  main.saveConfig();
		        Location locPlayer = player.getLocation();
			  
			  	// getBlockX floors the coordinate, so an x of -3.4 is stored as -4 and 5.9 as 5.
			  	int x = locPlayer.getBlockX();
			  	int y = locPlayer.getBlockY();
			  	int z = locPlayer.getBlockZ();
			  	
			  	config.set("hub.commands.zonevip.backvip.x", x);
			    config.set("hub.commands.zonevip.backvip.y", y);
			    config.set("hub.commands.zonevip.backvip.z", z);
			    main.saveConfig();
			    e.setCancelled(true);
		      }else {
			    player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
			    e.setCancelled(true);
		      }
		  }else {
			 player.sendMessage(main.getCustomConfig().getString("message.consoleError"));
		  }
	  }
	}	
}
