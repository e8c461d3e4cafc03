/*
 * Drives the plug-in end to end against the test Server. Each test gets a fresh server rooted in a
 * JUnit temporary folder, with the plug-in enabled from the plugin.yml on the test class path.
 * Tests feed console lines, then check the lines players were shown, the world's block and entity
 * maps, and the YAML files under plugins/Hub. run returns the last event so a test can see whether
 * the plug-in cancelled it, while tail and last read the end of a player's shown list.
 */
package fr.lorriren.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorriren.hub.util.Cuboid;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftVillager;
import org.bukkit.event.Event;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the stand-in server in a temporary folder with the plug-in enabled through its
 * plugin.yml, types console lines, and reads what players were shown, the world and the files.
 */
public class HubTest
{
	/**
	 * Console line in which alice joins with ping 7 and these nodes; as the first to join, she is
	 * entity 1.
	 */
	private static final String ADMIN = "join alice 7 hub.spawn hub.hub hub.lobby hub.PvPbox hub.paul hub.vip.setzonevip"
		+ " hub.vip.removevip hub.vip.backvip hub.npc.npc hub.npc.npckill hub.ping";
	private static final String NO_PERMISSION = "message: §ctu na pas la permission d'utilliser cet command";
	/**
	 * Lines a reset shows, in order: teleport to the world spawn at 0.5 64 0.5, the title, then
	 * the sound. Both the join and the NPC right click are expected to show them.
	 */
	private static final List<String> RESET = Arrays.asList("teleport: world 0.5 64.0 0.5 0.0 0.0",
		"title: §5§lRagnaBlock / §cbienvenue§0 §a§l►§0 §6alice", "sound: ENTITY_ARROW_HIT_PLAYER");
	/**
	 * Lines that follow a reset: the cleared inventory, then slot 0 holding alice's own head.
	 */
	private static final List<String> HEAD = Arrays.asList("inventory cleared",
		"slot 0: 1 SKULL_ITEM:3 name §etête de §6alice lore [§7paramètre du joueur] owner alice");

	/**
	 * A new folder for each test, so config.yml and the plug-in's data folder never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private World world;

	@Before
	public void start() throws Exception
	{
		// The Server constructor also sets itself as Bukkit's server, so static Bukkit calls
		// inside the plug-in reach this instance.
		server = new Server(folder.getRoot());
		server.enable(getClass().getClassLoader());
		world = server.getWorld("world");
	}

	/**
	 * Only the last line's event is returned, or null when no lines are given or the last line is
	 * empty or unknown.
	 */
	private Event run(String... lines)
	{
		Event event = null;
		for(String line : lines)
		{
			event = server.console(line);
		}
		return event;
	}

	private List<String> tail(String player, int count)
	{
		List<String> shown = server.getPlayer(player).shown;
		// A view of the last count lines; it throws when the player was shown fewer lines than
		// that.
		return shown.subList(shown.size() - count, shown.size());
	}

	private String last(String player)
	{
		return tail(player, 1).get(0);
	}

	private FileConfiguration file(String name)
	{
		// Reads the file as it is on disk now, so assertions see what the plug-in saved; a missing
		// file reads as an empty configuration.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Hub/" + name));
	}

	@Test
	public void enableWritesMessagesAndPermissions()
	{
		FileConfiguration custom = file("file/default.yml");
		assertEquals("Hugo !", custom.getString("message.robin"));
		assertEquals("hub.paul", custom.getString("permission.robin"));
		assertEquals("§6§lPvPbox", custom.getString("message.npc.name.PVPbox"));
		assertTrue(file("config.yml").getBoolean("hub.npc.Enable"));
		assertTrue(server.getMessenger().isOutgoingChannelRegistered("BungeeCord"));
	}

	@Test
	public void joinSendsToSpawnInAdventureWithOwnHead()
	{
		run(ADMIN, "join bob 5");
		List<String> expected = new ArrayList<String>(RESET);
		expected.add("game mode: ADVENTURE");
		expected.addAll(HEAD);
		assertEquals(expected, server.getPlayer("alice").shown);
		// bob holds no node, and his first shown line is expected not to be the reset teleport.
		assertFalse(server.getPlayer("bob").shown.get(0).startsWith("teleport"));
	}

	@Test
	public void spawnTeleportsToTheSavedSpawn()
	{
		// alice moves away to 9 70 9 first, so the teleport back to 0.5 64.0 0.5 shows that /spawn
		// acted.
		run(ADMIN, "move alice 9 70 9", "cmd alice /spawn");
		assertEquals(Arrays.asList(RESET.get(0), "message: §2vous avez été tp au spawn"), tail("alice", 2));
	}

	@Test
	public void setspawnSavesThePositionForSpawn()
	{
		// bob joins after /setspawn holding only hub.spawn and is expected to land on the saved
		// point, not on the world spawn.
		run(ADMIN, "move alice 5.5 70 -3.25", "cmd alice /setspawn", "join bob 1 hub.spawn");
		assertEquals("message: §2nouveaux spawn definit en x:§6§l5.5§2 y:§6§l70.0§2 z:§6§l-3.25§2 world:§6§lworld", last("alice"));
		FileConfiguration config = file("config.yml");
		assertEquals(Arrays.asList(5.5, 70.0, -3.25, 0.0, 0.0, "world"), Arrays.asList(config.get("hub.commands.spawn.x"),
			config.get("hub.commands.spawn.y"), config.get("hub.commands.spawn.z"), config.get("hub.commands.spawn.yaw"),
			config.get("hub.commands.spawn.pitch"), config.get("hub.commands.spawn.world")));
		assertEquals("teleport: world 5.5 70.0 -3.25 0.0 0.0", server.getPlayer("bob").shown.get(0));
	}

	@Test
	public void hubLobbyAndPvpboxConnectThroughBungeeCord()
	{
		run(ADMIN, "cmd alice /hub", "cmd alice /lobby", "cmd alice /pvpbox");
		String lobby = "message: §2vous avez été TP au HUB / lobby";
		assertEquals(Arrays.asList(lobby, "plugin message BungeeCord: Connect Lobby", lobby, "plugin message BungeeCord: Connect Lobby",
			"message: §2vous avez été TP au PVPbox", "plugin message BungeeCord: Connect PVPbox"), tail("alice", 6));
	}

	@Test
	public void setzonevipBuildsGlassAndSavesCorners()
	{
		// Standing at 10.5 64 -2.5 puts alice in block 10 64 -3; the expected corners 10 64 -3 and
		// 12 66 -1 span 3 by 3 by 3 blocks, hence 27 glass blocks.
		run(ADMIN, "move alice 10.5 64 -2.5", "cmd alice /setzonevip");
		assertEquals("message: §2nouvelle zone VIP défie", last("alice"));
		assertEquals(27, Collections.frequency(world.blocks.values(), Material.GLASS));
		assertEquals(Material.GLASS, world.getBlockAt(12, 66, -1).getType());
		FileConfiguration config = file("config.yml");
		assertEquals("10 64 -3 12 66 -1 world", config.get("hub.commands.zonevip.x") + " " + config.get("hub.commands.zonevip.y") + " "
			+ config.get("hub.commands.zonevip.z") + " " + config.get("hub.commands.zonevip.x1") + " "
			+ config.get("hub.commands.zonevip.y1") + " " + config.get("hub.commands.zonevip.z1") + " "
			+ config.get("hub.commands.zonevip.world"));
	}

	@Test
	public void vipZoneGreetsVipsAndSendsOthersBack()
	{
		// The back point saved from 0.5 64 -5.5 is block 0 64 -6. The zone set from 20.5 64 20.5
		// spans 20 to 22 on x and z, and 64 to 66 on y. bob at 22.9 66.9 22.9 is in block 22 66
		// 22, the far corner, so he is still inside.
		run(ADMIN, "join vip 5 hub.vip.vip", "join bob 5", "move alice 0.5 64 -5.5", "cmd alice /backvip",
			"move alice 20.5 64 20.5", "cmd alice /setzonevip", "move vip 21 65 21", "move vip 22 65 22", "move bob 22.9 66.9 22.9");
		assertEquals("message: §2bienvenus dans la zone §6VIP", last("vip"));
		// vip moved twice inside the zone but is expected to be greeted only once.
		assertEquals(1, Collections.frequency(server.getPlayer("vip").shown, last("vip")));
		assertEquals(Arrays.asList("message: §ctu nas pas de grade §6VIP", "teleport: world 0.0 64.0 -6.0 0.0 0.0"), tail("bob", 2));
	}

	@Test
	public void backvipSavesTheBlockPosition()
	{
		// 2.7 64.5 -3.2 floors to 2 64 -4, so the saved values are integer block coordinates, not
		// the exact position.
		run(ADMIN, "move alice 2.7 64.5 -3.2", "cmd alice /backvip");
		FileConfiguration config = file("config.yml");
		assertEquals(Arrays.asList(2, 64, -4), Arrays.asList(config.get("hub.commands.zonevip.backvip.x"),
			config.get("hub.commands.zonevip.backvip.y"), config.get("hub.commands.zonevip.backvip.z")));
	}

	@Test
	public void removevipResetsTheZone()
	{
		run(ADMIN, "move alice 10 64 10", "cmd alice /setzonevip", "cmd alice /removevip");
		FileConfiguration config = file("config.yml");
		for(String key : new String[] {"x", "y", "z", "x1", "y1", "z1"})
		{
			assertEquals(key, 0, config.get("hub.commands.zonevip." + key));
		}
		assertEquals("world", config.get("hub.commands.zonevip.world"));
	}

	@Test
	public void npckillSavesTheSwitchAndLaterSavesStay()
	{
		// No argument and a word other than true or false both get the usage line, and only false
		// is saved.
		run(ADMIN, "cmd alice /npckill", "cmd alice /npckill maybe", "cmd alice /npckill false");
		assertEquals(Arrays.asList("message: §c/npckill <false/true>", "message: §c/npckill <false/true>",
			"message: §2les domage pour les §6NPC§2 sont : §cactiver"), tail("alice", 3));
		assertEquals(false, file("config.yml").get("hub.npc.Damage"));
		// /setspawn after /npckill checks that saving one key keeps the other keys already
		// written.
		run("cmd alice /npckill true", "cmd alice /setspawn");
		assertEquals("message: §2les domage pour les §6NPC§2 sont : §cdésactiver", tail("alice", 2).get(0));
		assertEquals(true, file("config.yml").get("hub.npc.Damage"));
		assertEquals("world", file("config.yml").get("hub.commands.spawn.world"));
	}

	@Test
	public void pingShowsTheLatency()
	{
		// alice holds only hub.ping here, and the latency shown is the 42 given at join.
		run("join alice 42 hub.ping", "cmd alice /ping");
		assertEquals("message: §2ping: 42", last("alice"));
	}

	@Test
	public void robinAnswersWithItsPermissionOnly()
	{
		// The robin message and node come from default.yml, as checked in the first test; ADMIN
		// grants hub.paul and bob lacks it.
		run(ADMIN, "join bob 5", "cmd alice /robin", "cmd bob /robin");
		assertEquals("message: Hugo !", last("alice"));
		assertEquals(NO_PERMISSION, last("bob"));
	}

	@Test
	public void renamedHoeSpawnsANamedVillagerWithoutAI()
	{
		// Right-clicks block 3 64 3 with a hoe named &6&lPvPbox. The villager, entity 2 after
		// alice, is expected to carry the name with & codes turned into section signs and to stand
		// at y 65, one above the clicked block.
		assertTrue(run(ADMIN, "hoe alice 3 64 3 &6&lPvPbox").isCancelled());
		CraftVillager npc = (CraftVillager) world.entities.get(2);
		assertEquals("§6§lPvPbox", npc.getCustomName());
		assertTrue(npc.isCustomNameVisible());
		assertFalse(npc.hasAI());
		assertEquals(65, npc.getLocation().getY(), 0);
	}

	@Test
	public void damageSparesHubNpcsWhileSwitchedOnAndNeverPlayers()
	{
		// Entities: 1 is alice, 2 is a villager named &c&lTnTrun, 3 is a villager named Bob; only
		// entity 2 is expected to be spared.
		run(ADMIN, "hoe alice 3 64 3 &c&lTnTrun", "hoe alice 5 64 5 Bob");
		assertTrue(run("hit 2").isCancelled());
		assertFalse(run("hit 3").isCancelled());
		run("cmd alice /npckill false");
		// With the switch set to false, damage to the named NPC goes through, while damage to
		// alice, a player, stays cancelled.
		assertFalse(run("hit 2").isCancelled());
		assertTrue(run("hit 1").isCancelled());
	}

	@Test
	public void rightClickOnNpcShowsDiscordAndResetsAsOnJoin()
	{
		// alice moves to 9 64 9 so the reset teleport is shown again; entity 3 is bob, a player,
		// so clicking him is left uncancelled.
		run(ADMIN, "hoe alice 3 64 3 &6&lPvPbox", "join bob 5", "move alice 9 64 9");
		assertFalse(run("click alice 3").isCancelled());
		assertTrue(run("click alice 2").isCancelled());
		List<String> expected = new ArrayList<String>();
		expected.add("message: §f§2discord du serveur §l§6RagnaBlock [click: https://www.google.fr]");
		expected.addAll(RESET);
		expected.addAll(HEAD);
		assertEquals(expected, tail("alice", 6));
	}

	@Test
	public void cuboidHoldsTheBlocksBetweenCornersInAnyOrder()
	{
		// The corners are given high first and hold fractions, so this checks both the sorting and
		// the flooring of bounds.
		Cuboid cuboid = new Cuboid(new Location(world, 2.9, 66, 2), new Location(world, 0, 64.5, 0.2));
		assertEquals(Arrays.asList(0, 64, 0, 2, 66, 2), Arrays.asList(cuboid.getLowerX(), cuboid.getLowerY(), cuboid.getLowerZ(),
			cuboid.getUpperX(), cuboid.getUpperY(), cuboid.getUpperZ()));
		// 2.99 and 66.99 floor into the upper blocks 2 and 66, while x 3 and x -0.01 floor to 3
		// and -1, just outside.
		assertTrue(cuboid.contains(new Location(world, 2.99, 66.99, 0)));
		assertFalse(cuboid.contains(new Location(world, 3, 65, 1)));
		assertFalse(cuboid.contains(new Location(world, -0.01, 65, 1)));
		assertFalse(cuboid.contains(new Location(new World("other"), 1, 65, 1)));
		int blocks = 0;
		for(Block block : cuboid)
		{
			blocks++;
		}
		assertEquals(27, blocks);
	}

	@Test
	public void withoutPermissionEachJobAnswersNoPermissionAndChangesNothing()
	{
		// bob holds no node, so his hoe is refused; alice's back point at x 4 must then survive
		// all of bob's commands.
		run(ADMIN, "move alice 4 64 4", "cmd alice /backvip", "join bob 5", "hoe bob 3 64 3 &6&lPvPbox");
		assertEquals(NO_PERMISSION, last("bob"));
		for(String command : new String[] {"/spawn", "/setspawn", "/hub", "/lobby", "/PVPbox", "/setzonevip", "/npckill false",
			"/ping", "/removevip", "/backvip", "/robin"})
		{
			assertTrue(command, run("cmd bob " + command).isCancelled());
			assertEquals(command, NO_PERMISSION, last("bob"));
		}
		// Nothing changed: the back point alice saved is kept, no blocks were set, and only the
		// two players exist as entities.
		assertEquals(4, file("config.yml").get("hub.commands.zonevip.backvip.x"));
		assertTrue(world.blocks.isEmpty());
		assertEquals(2, world.entities.size());
	}

	@Test
	public void hoeWithoutANewNameSpawnsNothing()
	{
		// Neither a hoe with no name nor one renamed wooden HOE spawns anything, so alice stays
		// the only entity.
		run(ADMIN, "hoe alice 3 64 3", "hoe alice 3 64 3 wooden HOE");
		assertEquals(1, world.entities.size());
	}

	@Test
	public void disabledNpcsAnswerOnlyPlayersWithTheNode() throws Exception
	{
		// Writing config.yml and calling start again builds a new Server in the same folder, so
		// the plug-in enables with hub.npc.Enable false.
		Files.write(new File(folder.getRoot(), "plugins/Hub/config.yml").toPath(), "hub:\n  npc:\n    Enable: false\n".getBytes(StandardCharsets.UTF_8));
		start();
		run(ADMIN, "join bob 5", "hoe alice 3 64 3 &6&lPvPbox", "hoe bob 3 64 3 &6&lPvPbox");
		assertEquals("message: §cles npc ne sont pas activer sur le plugin", last("alice"));
		assertEquals(HEAD.get(1).replace("alice", "bob"), last("bob"));
		assertEquals(2, world.entities.size());
	}

	@Test
	public void unknownCommandIsLeftToTheServer()
	{
		// A command the plug-in leaves uncancelled reaches the test Server, which then answers
		// Unknown command.
		assertFalse(run(ADMIN, "cmd alice /help").isCancelled());
		assertEquals("message: Unknown command", last("alice"));
	}
}
