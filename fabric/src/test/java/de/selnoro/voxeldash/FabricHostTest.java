/*
 * Drives the Fabric FabricCompat through one FabricServerHost, started once for the whole class in
 * a temporary game directory on port 25566, with all console output collected in one stream. Each
 * test sends player or console lines through host.line and calls compat methods. It then checks
 * compat's reports, the server's state, the printed text or files under the game directory.
 * Players, bans and output persist between tests, so tests that count players call kickAll first.
 */
package de.selnoro.voxeldash;

import static org.junit.jupiter.api.Assertions.*;

import de.selnoro.voxeldash.api.entities.*;
import de.selnoro.voxeldash.api.entities.players.*;
import de.selnoro.voxeldash.util.*;
import de.selnoro.voxeldash.util.FabricCompat.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;

import net.fabricmc.loader.impl.FabricServerHost;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FabricHostTest {

    /**
     * Static so the single directory exists before the static start method runs and is shared by
     * every test.
     */
    @TempDir
    static Path gameDir;

    /**
     * Never reset, so it holds everything printed since start, and printed can match text from an
     * earlier test.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static final FabricCompat compat = FabricUtil.compat();
    static FabricServerHost host;

    @BeforeAll
    static void start() throws Exception {
        // Created before the host starts so the server begins with this pack, which
        // serverControlRunsOnTheServerThread expects enabled as file/extra until it deletes the
        // folder and reloads.
        Files.createDirectories(gameDir.resolve("world/datapacks/extra"));
        host = new FabricServerHost(gameDir, 25566, new PrintStream(output, true));
    }

    @AfterAll
    static void stopServer() {
        compat.stopServer();
        assertFalse(host.server.isRunning());
    }

    /**
     * The chat line makes the host add the named player if absent, so the lookup by name then
     * finds that player, and its method_5667 value is returned.
     */
    static UUID join(String name) {
        host.line(name + ": hi");
        return host.server.method_3760().method_14566(name).method_5667();
    }

    /**
     * The appended newline means the text must end a printed line, though it may be the tail of a
     * longer one.
     */
    static boolean printed(String line) {
        return output.toString().contains(line + "\n");
    }

    static World world(String id) {
        return compat.worlds().stream().filter(world -> world.id().equals(id)).findFirst().orElseThrow();
    }

    /**
     * Each item becomes "slot id count damage/maxDamage enchanted", for example "101
     * minecraft:diamond_sword 1 5/1561 false".
     */
    static List<String> items(InventoryView view) {
        return view.items.stream().map(i -> i.slot + " " + i.id + " " + i.count + " " + i.damage + "/" + i.maxDamage + " " + i.enchanted).toList();
    }

    @Test
    void passwordCommandIsForOperatorPlayersOnly() throws IOException {
        host.line("op Steve");
        // Both player commands return 1 even though Alex is refused, while the console form
        // returns 0.
        assertEquals(List.of(1, 1, 0), List.of(host.line("Steve: /voxeldash password hunter2"),
                host.line("Alex: /voxeldash password hunter2"), host.line("voxeldash password hunter2")));
        assertTrue(printed("[Steve] Dashboard password for Steve has been set.")
                && printed("[Alex] Only operators can set a dashboard password.")
                && printed("[Server] This command can only be used by a player."), output::toString);
        assertTrue(Files.readString(gameDir.resolve("config/voxeldash/accounts.properties")).contains("\nSteve="));
    }

    @Test
    void serverInfoIsTheRunningServers() {
        compat.kickAll("");
        join("Info1");
        join("Info2");
        assertEquals(List.of("1.20.1", 25566, 20.0, 2, 20), List.of(compat.serverVersion(), compat.serverPort(),
                compat.currentTps(), compat.onlinePlayerCount(), compat.maxPlayers()), "a fast tick is capped at 20 TPS");
    }

    @Test
    void serverControlRunsOnTheServerThread() throws Exception {
        // runCommand drops one leading slash: "/op Ctrl1" runs op Ctrl1, while "//op Ctrl2" still
        // begins with a slash and leaves Ctrl2 a non-operator.
        compat.runCommand("/op Ctrl1");
        compat.runCommand("//op Ctrl2");
        assertEquals(List.of(true, false), List.of(compat.isOperator("Ctrl1"), compat.isOperator("Ctrl2")), "one slash removed");
        compat.broadcast("Restart at noon");
        assertTrue(printed("Restart at noon"));
        // The one-element array lets the lambda store its result, and runOnMainThread returns only
        // after the task ran, so the value can be read right after.
        boolean[] onServerThread = {false};
        compat.runOnMainThread(() -> onServerThread[0] = host.server.method_18854());
        assertTrue(onServerThread[0], "the caller waits for the task on the server thread");
        CountDownLatch ran = new CountDownLatch(1);
        compat.runOnMainThreadAsync(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("vanilla", "file/extra"), host.server.method_3836().method_29210());
        Files.delete(gameDir.resolve("world/datapacks/extra"));
        compat.reloadServer();
        assertEquals(List.of("vanilla"), host.server.method_3836().method_29210());
    }

    @Test
    void onlinePlayersCanBeMovedAndKicked() {
        compat.kickAll("");
        UUID ann = join("Ann");
        join("Bob");
        compat.setGamemode("Ann", "Creative");
        compat.teleportToWorld("Ann", "the_nether");
        compat.kickPlayer("Bob", "Be nice");
        // With Bob kicked only Ann is left, in the nether, with the input Creative reported as
        // CREATIVE.
        List<OnlinePlayer> online = compat.onlinePlayers();
        // Playtime is copied from the actual record because it grows while the test runs; every
        // other field must match.
        assertEquals(List.of(new OnlinePlayer("Ann", ann, "minecraft:the_nether", "127.0.0.1", 20, 20, false, "CREATIVE",
                online.get(0).playtimeMillis())), online);
        assertTrue(printed("Bob left the game: Be nice"));
        compat.kickAll("Restart");
        assertEquals(0, host.server.method_3788());
    }

    @Test
    void operatorsWhitelistAndBansAreKept() {
        compat.setOp("Op1");
        compat.setOp("Op2");
        compat.deOp("Op1");
        compat.setWhitelistEnabled(true);
        compat.whitelistAdd("Wl1");
        compat.whitelistAdd("Wl2");
        compat.whitelistRemove("Wl1");
        join("Griefer");
        compat.banPlayer("Griefer", "Griefing");
        // An expiry of 4,000,000,000,000 ms after the epoch lies far ahead, so Spammer stays
        // listed, and Gone's ban is lifted before the list is read.
        compat.tempBan("Spammer", "Spam", 4_000_000_000_000L);
        compat.tempBan("Gone", "Spam", 1L);
        compat.unbanPlayer("Gone");
        List<String> ops = compat.operators().stream().map(OfflinePlayer::name).toList();
        assertTrue(ops.contains("Op2") && !ops.contains("Op1"), ops::toString);
        assertEquals(List.of("Wl2", true), List.of(compat.whitelistedPlayers().get(0).name(), compat.whitelistEnabled()));
        // Sorted so the order of bannedPlayers does not matter; the permanent ban shows a null
        // expiry.
        assertEquals(List.of("Griefer Griefing VoxelDash null", "Spammer Spam VoxelDash " + new Date(4_000_000_000_000L)),
                compat.bannedPlayers().stream().map(b -> b.name() + " " + b.reason() + " " + b.source() + " " + b.expires()).sorted().toList());
        assertNull(host.server.method_3760().method_14566("Griefer"));
    }

    @Test
    void worldsAreFoundByIdOrPathAndReportTheirState() throws IOException {
        compat.kickAll("");
        join("Walker");
        // "minecraft:the_nether" and "the_nether" reach the nether but "nether" does not: the
        // check below allows only 5000 plus fewer than 200 ticks.
        compat.setTime("minecraft:the_nether", 5000);
        compat.setTime("nether", 9000);
        compat.setWeather("the_end", Weather.THUNDER);
        compat.setWeather("the_nether", Weather.RAIN);
        compat.setDifficulty("overworld", "Hard");
        // "impossible" is no difficulty and leaves HARD, which the nether reports too.
        compat.setDifficulty("overworld", "impossible");
        // Moves Walker to the end, so the end counts one player and the nether none.
        compat.teleportPlayers("overworld", "the_end");
        compat.saveWorld("the_end");
        World nether = world("minecraft:the_nether");
        assertTrue(nether.time() >= 5000 && nether.time() < 5200, "time " + nether.time());
        assertEquals(List.of("NETHER", "RAIN", "HARD", 0), List.of(nether.environment(), nether.weather(), nether.difficulty(), nether.players()));
        World end = world("minecraft:the_end");
        assertEquals(List.of("THE_END", "THUNDER", 1), List.of(end.environment(), end.weather(), end.players()));
        assertTrue(Files.readString(gameDir.resolve("world/the_end.dat")).contains("thundering=true"));
        assertEquals(List.of(new GameRuleEntry("keepInventory", "BOOLEAN", "false"), new GameRuleEntry("randomTickSpeed", "INTEGER", "3")), compat.gameRules());
        join("Digger");
        assertEquals(new WorldStats(3, 2, 2), compat.worldStats());
    }

    @Test
    void modsAndDatapacksAreFoundInTheGameDirectory() throws IOException {
        assertEquals(List.of(new ModEntry("minecraft", "Minecraft", "1.20.1"), new ModEntry("voxeldash", "VoxelDash", "1.0.0")), compat.loadedMods());
        File jar = new File(compat.modsFolder(), "other.jar");
        jar.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
            zip.putNextEntry(new ZipEntry("fabric.mod.json"));
            zip.write("{\"id\": \"other\", \"name\": \"Other\", \"version\": \"2.0\"}".getBytes());
        }
        assertEquals(new ModEntry("other", "Other", "2.0"), compat.parseJarMeta(jar));
        assertNull(compat.parseJarMeta(gameDir.resolve("config/voxeldash/accounts.properties").toFile()));
        assertEquals(List.of(gameDir.resolve("mods").toFile(), gameDir.resolve("config").toFile(), gameDir.resolve("world/datapacks").toFile(), true),
                List.of(compat.modsFolder(), compat.configDir(), compat.datapacksFolder(), compat.supportsDatapacks()));
    }

    @Test
    void inventorySlotsAreMainArmorFrom100AndOffhandAtMinus106() {
        UUID uuid = join("Miner");
        InventoryItem sword = new InventoryItem();
        sword.id = "minecraft:diamond_sword";
        sword.damage = 5;
        compat.giveItem(uuid, "stone", 70);
        compat.giveItem(uuid, "Not An Id", 1);
        compat.giveItem(uuid, "enchanted_golden_apple", 1);
        compat.setSlot(uuid, false, 101, sword);
        // Slot 36 is absent from the expected items, and the sword's count, never set, comes back
        // as 1.
        compat.setSlot(uuid, false, 36, sword);
        // Giving 70 stone fills slot 0 with 64 and slot 1 with 6, and those 6 move to the offhand;
        // "Not An Id" adds nothing.
        compat.moveSlot(uuid, false, 1, -106);
        compat.setSlot(uuid, true, 26, sword);
        assertEquals(List.of("0 minecraft:stone 64 0/0 false", "2 minecraft:enchanted_golden_apple 1 0/0 true",
                "101 minecraft:diamond_sword 1 5/1561 false", "-106 minecraft:stone 6 0/0 false"), items(compat.readInventory(uuid)));
        // Clearing with false keeps the ender chest; only true empties it.
        compat.clearInventory(uuid, false);
        assertEquals(List.of(List.of(), List.of("26 minecraft:diamond_sword 1 5/1561 false")),
                List.of(items(compat.readInventory(uuid)), items(compat.readEnderChest(uuid))));
        compat.clearInventory(uuid, true);
        assertEquals(List.of(), items(compat.readEnderChest(uuid)));
    }

    @Test
    void chatFromAMutedPlayerIsBlocked() {
        // The check holds for the value join returned for Muted, so only Talker's chat is
        // broadcast.
        compat.registerMuteCheck(join("Muted")::equals);
        host.line("Muted: spam");
        host.line("Talker: welcome");
        assertTrue(printed("<Talker> welcome") && !printed("<Muted> spam") && compat.muteSupported() && compat.inventorySupported());
    }
}
