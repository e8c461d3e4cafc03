package fr.lorriren.hub.Listener;

import fr.lorriren.hub.Main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * On join, sends the player to spawn, greets them, forces adventure mode and replaces the
 * inventory with their own head.
 */
public class onJoin implements Listener
{
	private FileConfiguration config;
	private Main main;

	public onJoin(Main main)
	{
		this.main = main;
		this.config = main.getConfig();
	}

	@EventHandler 
	public void onjoin(PlayerJoinEvent e)
	{
		Player player = e.getPlayer();
		// Teleporting first makes the sound below play at the spawn point.
		tpSpawn(player);
		player.sendTitle(main.getCustomConfig().getString("message.onJoin.title"), main.getCustomConfig().getString("message.onJoin.title0")+player.getName());// met le message de bienvenus en title
		player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);// met le son
		if(player.getGameMode() != GameMode.ADVENTURE) 
		//verifie si le joueur n'est pas en adventure
		{
			player.setGameMode(GameMode.ADVENTURE);// le met en adventure
		}
		// Everything the player carried is removed, and only slot 0 is refilled.
		player.getInventory().clear();
		@SuppressWarnings("deprecation")// je prend une tete
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
			meta.setOwner(player.getName());
			meta.setDisplayName("§etête de §6"+player.getName());// je change de nom a la tete
			meta.setLore(Arrays.asList("§7paramètre du joueur"));// je met une description de la tete
		head.setItemMeta(meta);
		player.getInventory().setItem(0, head);//je le met dans l'inventaire du joueur
		// Pushes the changed inventory to the client.
		player.updateInventory();
	}
	/**
	 * Only players with the spawn permission are moved. All values come from config.yml.
	 */
	public void tpSpawn(Player player) 
	{
		if(player.hasPermission(main.getCustomConfig().getString("permission.spawn")))
		{
			String world = config.getString("hub.commands.spawn.world");
			double y = config.getDouble("hub.commands.spawn.y");
			double x = config.getDouble("hub.commands.spawn.x");
			double z = config.getDouble("hub.commands.spawn.z");
			float yaw = (float) config.getDouble("hub.commands.spawn.yaw");
			float pitch = (float) config.getDouble("hub.commands.spawn.pitch");
			Location TP = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
			player.teleport(TP);
		}
	}

}
