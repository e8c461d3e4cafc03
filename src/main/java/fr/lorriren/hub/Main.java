/*
 * Plugin entry point that registers the hub's listeners, writes the default config.yml, and builds
 * a second YAML file of messages and permission nodes. On each enable, folder() loads
 * file/default.yml under the data folder, overwrites a fixed set of keys with built-in values and
 * saves the file back. getCustomConfig then hands that object to the listeners. The listeners are
 * created before the file is loaded, so they must read it through getCustomConfig while handling
 * events, not in their constructors.
 */
package fr.lorriren.hub;

import fr.lorriren.hub.Listener.CustomNPC;
import fr.lorriren.hub.Listener.ZoneVip;
import fr.lorriren.hub.Listener.onJoin;
import fr.lorriren.hub.commands.Commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Backing file of the custom configuration, set by folder().
	 */
	private File fichier;
	public FileConfiguration config;

	@Override
	public void onEnable() {
		// Runs before folder(), so getCustomConfig still returns null while the listener
		// constructors run.
		Listener();
		saveDefaultConfig();
		folder();
		super.onEnable();
	}

	
	private void Listener() 
	{
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Commands(this), this);
		pm.registerEvents(new CustomNPC(this), this);
		pm.registerEvents(new onJoin(this), this);
		pm.registerEvents(new ZoneVip(this), this);
		// Registers the outgoing BungeeCord channel so the plugin can send plugin messages to the
		// proxy.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	}


	public void folder() 
	{
		if(!this.getDataFolder().exists())
		{
			this.getDataFolder().mkdir();
		}
			fichier = new File(this.getDataFolder()+"/file/default.yml");
			if(!fichier.exists()) 
			{
				try {
					fichier.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
			// Loads whatever keys the file already holds. Each set below then replaces its key, so
			// edits to these keys in default.yml are lost at the next enable, while other keys in
			// the file are kept.
			config = YamlConfiguration.loadConfiguration(fichier);
			
			
			//message onjoin
			config.set("message.onJoin.title","§5§lRagnaBlock");
			config.set("message.onJoin.title0", "§cbienvenue§0 §a§l►§0 §6");
			
			//message pour le plugins
			config.set("message.robin","Hugo !");
			config.set("message.noPermission", "§ctu na pas la permission d'utilliser cet command");
			config.set("message.TP.hub/lobby", "§2vous avez été TP au HUB / lobby");
			config.set("message.consoleError", "§cla command doit etre executer par un joueur");
			config.set("message.TP.PvPbox", "§2vous avez été TP au PVPbox");
			config.set("message.TP.spawn", "§2vous avez été tp au spawn");
			config.set("message.setspawn.msg1", "§2nouveaux spawn definit en x:");
			config.set("message.setspawn.msg2", "§2 y:");
			config.set("message.setspawn.msg3", "§2 z:");
			config.set("message.setspawn.msg4", "§2 world:");
			config.set("message.setzonevip", "§2nouvelle zone VIP défie");
			
			//message pour les Custom NPC 
			config.set("message.npc.Disable", "§cles npc ne sont pas activer sur le plugin");
			// These two names are what CustomNPC.isCustomeNPC compares villager names against.
			config.set("message.npc.name.TNTrun", "§c§lTnTrun");
			config.set("message.npc.name.PVPbox", "§6§lPvPbox");
			config.set("message.npc.Damage.enable", "§2les domage pour les §6NPC§2 sont : §cactiver");
			config.set("message.npc.Damage.disable", "§2les domage pour les §6NPC§2 sont : §cdésactiver");
			
			config.set("message.vip.zonevip.bienvenus", "§2bienvenus dans la zone §6VIP");
			config.set("message.vip.zonevip.back", "§ctu nas pas de grade §6VIP");
			
			//permission
			config.set("permission.setspawn", "hub.spawn");
			// Same node as setspawn; it also decides whether tpSpawn moves a player on join and on
			// NPC use.
			config.set("permission.spawn", "hub.spawn");
			config.set("permission.hub", "hub.hub");
			config.set("permission.lobby", "hub.lobby");
			config.set("permission.PvPbox", "hub.PvPbox");
			config.set("permission.robin", "hub.paul");
			config.set("permission.setzonevip", "hub.vip.setzonevip");
			config.set("permission.vip", "hub.vip.vip");
			// Gates spawning villagers with the hoe, and also who hears that NPCs are disabled.
			config.set("permission.npc", "hub.npc.npc");
			config.set("permission.npckill", "hub.npc.npckill");
			config.set("permission.ping", "hub.ping");
			config.set("permission.removevip", "hub.vip.removevip");
			config.set("permission.backvip", "hub.vip.backvip");
			
			try {
				// Writes the overwritten values back so the file on disk matches what the
				// listeners read.
				config.save(fichier);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	/**
	 * Returns null until folder() has run.
	 */
	public FileConfiguration getCustomConfig() 
	{
		return config;
	}
	
}
