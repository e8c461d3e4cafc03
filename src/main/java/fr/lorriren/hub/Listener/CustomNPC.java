/*
 * Lets permitted players spawn named, motionless villagers by right-clicking a block with a
 * renamed wooden hoe. Villagers whose shown name matches one of two names in the custom file are
 * then treated as hub NPCs. Right-clicking one sends a clickable chat message, moves the player to
 * spawn, and resets them to adventure mode with only a head in the first slot. The hub.npc.Damage
 * flag decides whether those villagers can be hurt, and damage to players is always cancelled.
 * Flags and coordinates come from config.yml, captured at construction; names, messages and
 * permission nodes are read from the custom file on each event.
 */
package fr.lorriren.hub.Listener;

import fr.lorriren.hub.Main;

import java.util.Arrays;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CustomNPC implements Listener
{
	private Main main;
	private FileConfiguration config;
	
	public CustomNPC(Main main) 
	{
		this.main = main;
		this.config = main.getConfig();
	}

	@EventHandler
	public void onClik(PlayerInteractEvent e)
	{
		Player player = e.getPlayer();
		Action action = e.getAction();
		ItemStack item = e.getItem();
		if(item != null)
		{
			if(item.getType() == Material.WOOD_HOE)
			{
				if(action == Action.RIGHT_CLICK_BLOCK)
				{
					if(config.getBoolean("hub.npc.Enable"))
					{
						if(player.hasPermission(main.getCustomConfig().getString("permission.npc")))
						{	
							String ItemName = item.getItemMeta().getDisplayName();
							Location loc = e.getClickedBlock().getLocation();
							Location locPlayer = player.getLocation();
							// Only a renamed hoe spawns a villager; a null name, or "Wooden Hoe"
							// in any letter case, lets the click go through unchanged.
							if(ItemName != null && !ItemName.equalsIgnoreCase("Wooden Hoe"))
							{
								Villager npc = (Villager) loc.getWorld().spawnEntity(loc, EntityType.VILLAGER);
								net.minecraft.server.v1_12_R1.Entity nmsVillager = ((CraftEntity) npc).getHandle();
								// Ampersands become section signs so the name shows colours. A hoe
								// named "&6&lPvPbox" yields "§6§lPvPbox", which equals the
								// configured PvPbox name, so isCustomeNPC then accepts the
								// villager.
								nmsVillager.setCustomName(ItemName.replace("&", "§"));
								nmsVillager.setCustomNameVisible(true);
								// Places the villager one block above the clicked block's corner,
								// facing the way the player faces, with level pitch.
								nmsVillager.setPositionRotation(loc.getX(), loc.getY()+1, loc.getZ(), locPlayer.getYaw(), 0);
								npc.setAI(false);
								// Cancelling stops the hoe's normal use on the clicked block.
								e.setCancelled(true);
							}
						}else
						{
							player.sendMessage(main.getCustomConfig().getString("message.noPermission"));
						}
					}else
					{
						// With NPCs disabled, only holders of the NPC permission are told so;
						// other players get no message.
						if(player.hasPermission(main.getCustomConfig().getString("permission.npc")))
						{
							player.sendMessage(main.getCustomConfig().getString("message.npc.Disable"));
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void stopNPCDamage(EntityDamageEvent e)
	{
		org.bukkit.entity.Entity ent = e.getEntity();
		if(ent instanceof Villager)
		{
			if(isCustomeNPC(ent))
			{
				// A true hub.npc.Damage cancels the damage, so true means the NPCs take none.
				e.setCancelled(config.getBoolean("hub.npc.Damage"));
			}
		}
		else if(ent instanceof Player)
		{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void interactwithNPC(PlayerInteractEntityEvent e)
	{
		Player player = e.getPlayer();
		org.bukkit.entity.Entity ent = e.getRightClicked();
		if(isCustomeNPC(ent))
		{
			// Cancelling keeps the villager's trade window from opening.
			e.setCancelled(true);
			TextComponent msg = new TextComponent("§2discord du serveur §l§6RagnaBlock");
				msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("ouvrir discord").create()));
				msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,"https://www.google.fr"));	
			player.spigot().sendMessage(msg);	
			// Only players with the spawn permission are moved; everyone still gets the title,
			// mode and inventory reset below.
			tpSpawn(player);
			player.sendTitle(main.getCustomConfig().getString("message.onJoin.title"), main.getCustomConfig().getString("message.onJoin.title0")+player.getName());// met le message de bienvenus en title
			player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);// met le son
			if(player.getGameMode() != GameMode.ADVENTURE) 
			//verifie si le joueur n'est pas en adventure
			{
				player.setGameMode(GameMode.ADVENTURE);// le met en adventure
			}
			player.getInventory().clear();
			// Data value 3 selects the player-head variant of the skull item.
			@SuppressWarnings("deprecation")// je prend une tete
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
				meta.setOwner(player.getName());
				meta.setDisplayName("§etête de §6"+player.getName());// je change de nom a la tete
				meta.setLore(Arrays.asList("§7paramètre du joueur"));// je met une description de la tete
			head.setItemMeta(meta);
			player.getInventory().setItem(0, head);//je le met dans l'inventaire du joueur
			// Sends the cleared and refilled inventory to the client.
			player.updateInventory();
		}
	}
	/**
	 * True only for a villager whose name is shown and equals, ignoring case, the PvPbox or TNTrun
	 * name from the custom file; any other entity gives false.
	 */
	public boolean isCustomeNPC(org.bukkit.entity.Entity ent) 
	{
		if(ent instanceof Villager) 
		{
			Villager npc = (Villager) ent;
			// Names are read from the custom file. A missing key gives null, which matches no name.
			if(npc.isCustomNameVisible() && npc.getCustomName() != null && npc.getCustomName().equalsIgnoreCase(main.getCustomConfig().getString("message.npc.name.PVPbox")))
			{
				return true;
			}else if(npc.isCustomNameVisible() && npc.getCustomName() != null && npc.getCustomName().equalsIgnoreCase(main.getCustomConfig().getString("message.npc.name.TNTrun")))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Only players with the spawn permission are moved. All values come from config.yml.
	 */
	public void tpSpawn(Player player) 
	{
		// The permission node comes from the custom file, while the coordinates below come from
		// config.yml.
		if(player.hasPermission(main.getCustomConfig().getString("permission.spawn")))
		{
			String world = config.getString("hub.commands.spawn.world");
			double y = config.getDouble("hub.commands.spawn.y");
			double x = config.getDouble("hub.commands.spawn.x");
			double z = config.getDouble("hub.commands.spawn.z");
			// Angles are read as doubles and narrowed to float as Location needs.
			float yaw = (float) config.getDouble("hub.commands.spawn.yaw");
			float pitch = (float) config.getDouble("hub.commands.spawn.pitch");
			Location TP = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
			player.teleport(TP);
		}
	}
}
