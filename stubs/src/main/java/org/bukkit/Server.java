package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for the Bukkit server (a Minecraft server is not rebuilt): one world named world, one
 * plug-in loaded through its plugin.yml with plugins/<name>/ as its data folder, and console lines
 * that act as players do. java -jar server.jar plugin.jar reads them until stop or end of input.
 */
public class Server
{
	private final File folder;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();

	public Server(File folder)
	{
		this.folder = folder;
		// Replaces any server set before, whereas Bukkit's own setServer throws when a server is
		// already set.
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Messenger getMessenger()
	{
		return messenger;
	}

	public World getWorld(String name)
	{
		return name.equals(world.getName()) ? world : null;
	}

	/**
	 * Exact, case-sensitive lookup; Bukkit's getPlayer also accepts a name prefix, ignoring case.
	 */
	public CraftPlayer getPlayer(String name)
	{
		return players.get(name);
	}

	/** Creates the main class that the loader's plugin.yml names, and enables it. */
	public JavaPlugin enable(ClassLoader loader) throws Exception
	{
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		System.out.println("enabled " + description.get("name") + " " + description.get("version"));
		return plugin;
	}

	/**
	 * join player ping-ms [permission ...], cmd player line, move player x y z,
	 * hoe player x y z [name], click player entity-id, hit entity-id. Returns the event called.
	 */
	public Event console(String line)
	{
		String[] words = line.trim().split(" ");
		CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
		switch(words[0])
		{
		case "join":
			player = new CraftPlayer(world, words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length));
			players.put(words[1], player);
			world.add(player);
			System.out.println(words[1] + " joined as entity " + player.getEntityId());
			return call(new PlayerJoinEvent(player));
		case "cmd":
			Event command = call(new PlayerCommandPreprocessEvent(player, line.trim().split(" ", 3)[2]));
			if(!command.isCancelled())
			{
				player.sendMessage("Unknown command");
			}
			return command;
		case "move":
			Location from = player.getLocation();
			player.move(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			return call(new PlayerMoveEvent(player, from));
		case "hoe":
			ItemStack hoe = new ItemStack(Material.WOOD_HOE, 1, (short) 0);
			if(words.length > 5)
			{
				hoe.getItemMeta().setDisplayName(line.trim().split(" ", 6)[5]);
			}
			Event use = call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hoe, world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]))));
			System.out.println(words[1] + " hoe " + (use.isCancelled() ? "cancelled" : "not cancelled"));
			return use;
		case "click":
			Event click = call(new PlayerInteractEntityEvent(player, world.entities.get(Integer.parseInt(words[2]))));
			System.out.println(words[1] + " click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			return click;
		case "hit":
			Event hit = call(new EntityDamageEvent(world.entities.get(Integer.parseInt(words[1]))));
			System.out.println("entity " + words[1] + (hit.isCancelled() ? " damage cancelled" : " damaged"));
			return hit;
		case "":
			return null;
		default:
			System.out.println("unknown console line: " + line);
			return null;
		}
	}

	private <T extends Event> T call(T event)
	{
		pluginManager.callEvent(event);
		return event;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."));
		server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			try
			{
				server.console(line);
			}catch(RuntimeException e)
			{
				System.out.println("bad console line: " + line + " (" + e + ")");
			}
		}
	}
}
