/*
 * Implements FabricCompat on top of the server returned by VoxelDashMod.getServer(), turning
 * server, player, operator, whitelist, ban, world, game-rule, datapack and inventory requests into
 * server calls and DTOs such as OnlinePlayer, World, BannedPlayer and InventoryView.
 * Server-dependent methods fetch the server afresh on each call and answer a missing server with
 * an empty list, zero, a default value or no action. Mutating calls and the player and inventory
 * readers go through runOnMainThread, which either runs the task inline or queues it and blocks
 * the caller until it finishes or five seconds pass. The operator, whitelist, ban, world,
 * game-rule and world-stat readers instead run directly on the calling thread. Inventory slots
 * share one integer numbering across readInventory, setSlot and moveSlot, and mod and folder
 * queries are handed to FabricPlatform.
 */
package de.selnoro.voxeldash.util;

import com.mojang.authlib.GameProfile;

import de.selnoro.voxeldash.VoxelDashMod;
import de.selnoro.voxeldash.api.entities.BannedPlayer;
import de.selnoro.voxeldash.api.entities.OfflinePlayer;
import de.selnoro.voxeldash.api.entities.OnlinePlayer;
import de.selnoro.voxeldash.api.entities.World;
import de.selnoro.voxeldash.api.entities.players.InventoryItem;
import de.selnoro.voxeldash.api.entities.players.InventoryView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * The {@link FabricCompat} implementation for Fabric servers.
 *
 * Methods that change server state run on the server main thread through
 * {@link #runOnMainThread}, which blocks the caller for up to five seconds
 * until the task has finished.
 */
public class VersionCompat implements FabricCompat {

    /**
     * Looked up on every call rather than stored, so each method and each queued task reads the
     * current value and has to handle null itself.
     */
    private static MinecraftServer server() {
        return VoxelDashMod.getServer();
    }

    // ---- server & threading ----

    @Override
    public boolean runOnMainThread(Runnable task) {
        MinecraftServer server = server();
        // With no server, or on the server thread, the task runs inline on the calling thread
        // and nothing is queued or awaited. Each task still checks for a null server itself.
        if (server == null || server.method_18854()) {
            task.run();
            return true;
        }
        // A one-count latch lets the caller wait for the queued task. The countDown sits in
        // finally, so a task that throws still releases the waiter, and await then returns true
        // even though the task did not complete its work.
        CountDownLatch latch = new CountDownLatch(1);
        server.execute(() -> {
            try {
                task.run();
            } finally {
                latch.countDown();
            }
        });
        try {
            // False when the task has not finished within five seconds or the wait is interrupted;
            // the task then stays queued and may run later.
            return latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            return false;
        }
    }

    @Override
    public void runOnMainThreadAsync(Runnable task) {
        // Dispatches the same way as runOnMainThread but without a latch, so off the main thread
        // the task is only queued and this method returns at once with no signal of completion.
        MinecraftServer server = server();
        if (server == null || server.method_18854()) {
            task.run();
        } else {
            server.execute(task);
        }
    }

    @Override
    public String serverVersion() {
        return FabricPlatform.minecraftVersion();
    }

    @Override
    public int serverPort() {
        MinecraftServer s = server();
        // With no server a fixed 25565 is reported instead of asking the server.
        return s != null ? s.method_3756() : 25565;
    }

    @Override
    public double currentTps() {
        // TPS is derived from the value read into mspt as 1000 / mspt, capped at 20. For example
        // 40 gives 25, capped to 20.0, and 80 gives 12.5.
        MinecraftServer s = server();
        if (s == null) return 20.0;
        try {
            float mspt = s.method_3830();
            // A zero or negative reading would divide to infinity or a negative rate, so it is
            // reported as 20.0, as are any throwable from the query and a missing server.
            if (mspt <= 0.0F) return 20.0;
            return Math.min(20.0, 1000.0 / mspt);
        } catch (Throwable t) {
            return 20.0;
        }
    }

    @Override
    public int onlinePlayerCount() {
        MinecraftServer s = server();
        return s != null ? s.method_3788() : 0;
    }

    @Override
    public int maxPlayers() {
        MinecraftServer s = server();
        return s != null ? s.method_3802() : 0;
    }

    @Override
    public void reloadServer() {
        // As in the other void mutators, the boolean from runOnMainThread is not returned, so the
        // caller waits at most five seconds and learns nothing about whether the task ran.
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s != null) s.method_29439(s.method_3836().method_29210());
        });
    }

    @Override
    public void stopServer() {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s != null) s.method_3747(false);
        });
    }

    @Override
    public void runCommand(String command) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Only one leading slash is removed: "/say hi" becomes "say hi", while "//say hi"
            // becomes "/say hi".
            String cmd = command.startsWith("/") ? command.substring(1) : command;
            s.method_3734().method_44252(s.method_3739(), cmd);
        });
    }

    @Override
    public void broadcast(String message) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s != null) s.method_3760().method_43514(net.minecraft.class_2561.method_43470(message), false);
        });
    }

    // ---- players ----

    @Override
    public ArrayList<OnlinePlayer> onlinePlayers() {
        // Filled from inside the main-thread task, so it must only be read after runOnMainThread
        // reports completion.
        ArrayList<OnlinePlayer> players = new ArrayList<>();
        MinecraftServer s = server();
        // An empty list is returned when there is no server or the main-thread task times out.
        if (s == null) return players;
        // On a timeout a new empty list is returned instead of players, because the still-queued
        // task may go on appending to players after this method has returned.
        if (!runOnMainThread(() -> {
            for (net.minecraft.class_3222 player : s.method_3760().method_14571()) {
                String ip = "Unknown";
                // When the connection or its address is missing, the IP stays "Unknown".
                if (player.field_13987 != null && player.field_13987.method_48107() != null) {
                    ip = player.field_13987.method_48107().toString();
                    if (ip.startsWith("/")) ip = ip.substring(1);
                    if (ip.contains(":")) ip = ip.substring(0, ip.lastIndexOf(':'));
                }
                // Play-time stat is counted in ticks; one tick is 50 ms
                long playtime = player.method_14248()
                        .method_15025(net.minecraft.class_3468.field_15419.method_14956(
                                net.minecraft.class_3468.field_15417)) * 50L;
                // The operator flag comes from the same method_14569 check on the player's profile
                // that isOperator uses, and the gamemode name is upper-cased before it is stored.
                players.add(new OnlinePlayer(
                        player.method_5477().getString(),
                        player.method_5667(),
                        player.method_37908().method_27983().method_29177().toString(),
                        ip,
                        player.method_6032(),
                        player.method_7344().method_7586(),
                        s.method_3760().method_14569(player.method_7334()),
                        player.field_13974.method_14257().method_8381().toUpperCase(),
                        playtime));
            }
        })) return new ArrayList<>();
        return players;
    }

    @Override
    public void kickPlayer(String playerName, String reason) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Players are looked up by name; when the lookup returns null nothing happens and no
            // error is raised.
            net.minecraft.class_3222 player = s.method_3760().method_14566(playerName);
            if (player != null) {
                player.field_13987.method_14367(net.minecraft.class_2561.method_43470(reason));
            }
        });
    }

    @Override
    public void kickAll(String reason) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Iterates a copy of the player list, so any change to the live list while players are
            // disconnected does not disturb the loop.
            for (net.minecraft.class_3222 player : new ArrayList<>(s.method_3760().method_14571())) {
                player.field_13987.method_14367(net.minecraft.class_2561.method_43470(reason));
            }
        });
    }

    @Override
    public void setGamemode(String playerName, String gamemode) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            net.minecraft.class_3222 player = s.method_3760().method_14566(playerName);
            if (player != null) {
                try {
                    // The name is lower-cased first, so "CREATIVE" and "creative" resolve alike; a
                    // null result or an exception from the lookup leaves the player's mode
                    // unchanged.
                    net.minecraft.class_1934 mode = net.minecraft.class_1934.method_8385(gamemode.toLowerCase());
                    if (mode != null) player.method_7336(mode);
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void teleportToWorld(String playerName, String worldId) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            net.minecraft.class_3222 player = s.method_3760().method_14566(playerName);
            if (player == null) return;
            // Resolved inside the main-thread task using findWorld's id matching; an unknown world
            // id makes the whole call a no-op.
            net.minecraft.class_3218 target = findWorld(worldId);
            if (target != null) {
                // The destination is offset by 0.5 on x and z to the middle of the block, and the
                // player's own yaw and pitch are passed back unchanged.
                player.method_14251(target,
                        target.method_43126().method_10263() + 0.5,
                        target.method_43126().method_10264(),
                        target.method_43126().method_10260() + 0.5,
                        player.method_36454(), player.method_36455());
            }
        });
    }

    // ---- operators ----

    @Override
    public ArrayList<OfflinePlayer> operators() {
        ArrayList<OfflinePlayer> ops = new ArrayList<>();
        MinecraftServer s = server();
        if (s == null) return ops;
        // Runs on the calling thread, not through runOnMainThread.
        net.minecraft.class_3326 opList = s.method_3760().method_14603();
        for (String name : opList.method_14636()) {
            // Each name is resolved to a profile through method_3793().method_14515, and names
            // that do not resolve are skipped, so the result can hold fewer entries than the
            // operator list.
            s.method_3793().method_14515(name).ifPresent(p -> ops.add(new OfflinePlayer(p.getName(), p.getId())));
        }
        return ops;
    }

    @Override
    public void setOp(String playerName) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // An unknown name yields an empty Optional and the call does nothing; deOp and the
            // whitelist and unban methods resolve names the same way.
            s.method_3793().method_14515(playerName).ifPresent(p -> s.method_3760().method_14582(p));
        });
    }

    @Override
    public void deOp(String playerName) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            s.method_3793().method_14515(playerName).ifPresent(p -> s.method_3760().method_14604(p));
        });
    }

    @Override
    public boolean isOperator(String playerName) {
        MinecraftServer s = server();
        if (s == null) return false;
        // False both when there is no server and when the name does not resolve to a profile.
        return s.method_3793().method_14515(playerName)
                .map(p -> s.method_3760().method_14569(p))
                .orElse(false);
    }

    // ---- whitelist ----

    @Override
    public boolean whitelistEnabled() {
        MinecraftServer s = server();
        return s != null && s.method_3729();
    }

    @Override
    public void setWhitelistEnabled(boolean enabled) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Two calls are made: the server setting is changed first, then the player manager
            // flag is set to the same value.
            s.method_3731(enabled);
            // Keep the player manager's whitelist flag in step with the server setting.
            s.method_3760().method_14557(enabled);
        });
    }

    @Override
    public ArrayList<OfflinePlayer> whitelistedPlayers() {
        ArrayList<OfflinePlayer> list = new ArrayList<>();
        MinecraftServer s = server();
        if (s == null) return list;
        // Read on the calling thread; as with operators, names without a resolvable profile are
        // left out.
        net.minecraft.class_3337 whitelist = s.method_3760().method_14590();
        for (String name : whitelist.method_14636()) {
            s.method_3793().method_14515(name).ifPresent(p -> list.add(new OfflinePlayer(p.getName(), p.getId())));
        }
        return list;
    }

    @Override
    public void whitelistAdd(String playerName) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            s.method_3793().method_14515(playerName).ifPresent(p -> {
                // Adding wraps the profile in a class_3340 entry, while whitelistRemove passes the
                // profile itself to method_14635.
                s.method_3760().method_14590().method_14633(new net.minecraft.class_3340(p));
            });
        });
    }

    @Override
    public void whitelistRemove(String playerName) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            s.method_3793().method_14515(playerName).ifPresent(p -> {
                s.method_3760().method_14590().method_14635(p);
            });
        });
    }

    // ---- bans ----

    @Override
    public ArrayList<BannedPlayer> bannedPlayers() {
        ArrayList<BannedPlayer> players = new ArrayList<>();
        MinecraftServer s = server();
        if (s == null) return players;
        // Any exception ends collection and returns the entries gathered so far; names without a
        // profile or without a ban entry are skipped.
        try {
            net.minecraft.class_3335 banList = s.method_3760().method_14563();
            for (String name : banList.method_14636()) {
                // The ban entry is looked up by the resolved profile, not by name, so a name must
                // resolve before its entry can be read.
                Optional<GameProfile> profileOpt = s.method_3793().method_14515(name);
                if (profileOpt.isPresent()) {
                    GameProfile profile = profileOpt.get();
                    net.minecraft.class_3336 entry = banList.method_14640(profile);
                    if (entry != null) {
                        players.add(new BannedPlayer(
                                name,
                                profile.getId(),
                                entry.method_14503(),
                                entry.method_34885(),
                                entry.method_14502(),
                                entry.method_14501()
                        ));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return players;
    }

    @Override
    public void banPlayer(String playerName, String reason) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // When the name does not resolve, a profile with a null id and the given name is
            // built, so the ban entry is still written.
            GameProfile profile = s.method_3793().method_14515(playerName)
                    .orElseGet(() -> new GameProfile(null, playerName));
            // The entry carries "VoxelDash" as its third argument and null in the fourth; tempBan
            // fills the fourth with an expiry Date instead.
            s.method_3760().method_14563().method_14633(
                    new net.minecraft.class_3336(profile, null, "VoxelDash", null, reason));

            // The ban is written before the kick, and an online player is disconnected with "You
            // have been banned: " followed by the reason.
            net.minecraft.class_3222 player = s.method_3760().method_14566(playerName);
            if (player != null) {
                player.field_13987.method_14367(net.minecraft.class_2561.method_43470("You have been banned: " + reason));
            }
        });
    }

    @Override
    public void unbanPlayer(String playerName) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Unbanning needs a resolvable profile; a name that was banned under a null-id profile
            // created by banPlayer is removed only if the lookup now finds it.
            s.method_3793().method_14515(playerName).ifPresent(p -> s.method_3760().method_14563().method_14635(p));
        });
    }

    // ---- worlds ----

    @Override
    public ArrayList<World> worlds() {
        ArrayList<World> worlds = new ArrayList<>();
        MinecraftServer s = server();
        if (s == null) return worlds;
        // Worlds are read on the calling thread and converted one by one in server iteration
        // order.
        for (net.minecraft.class_3218 world : s.method_3738()) {
            worlds.add(convertWorld(world));
        }
        return worlds;
    }

    @Override
    public void setTime(String worldId, long ticks) {
        runOnMainThread(() -> {
            net.minecraft.class_3218 world = findWorld(worldId);
            // The tick value is passed through unchanged, with no range check.
            if (world != null) world.method_29199(ticks);
        });
    }

    @Override
    public void setWeather(String worldId, Weather weather) {
        runOnMainThread(() -> {
            net.minecraft.class_3218 world = findWorld(worldId);
            if (world == null) return;
            // Clear weather sets 6000 in the first duration and 0 in the second; rain and thunder
            // swap these, and differ only in the last flag.
            switch (weather) {
                case CLEAR -> world.method_27910(6000, 0, false, false);
                case RAIN -> world.method_27910(0, 6000, true, false);
                case THUNDER -> world.method_27910(0, 6000, true, true);
            }
        });
    }

    @Override
    public void setDifficulty(String worldId, String difficulty) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            try {
                // The difficulty applies through the server, not the world found by id; the name
                // is lower-cased, and a null or throwing lookup changes nothing.
                net.minecraft.class_1267 diff = net.minecraft.class_1267.method_16691(difficulty.toLowerCase());
                if (diff != null) s.method_3776(diff, true);
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public void teleportPlayers(String fromWorldId, String toWorldId) {
        runOnMainThread(() -> {
            net.minecraft.class_3218 from = findWorld(fromWorldId);
            net.minecraft.class_3218 to = findWorld(toWorldId);
            if (from == null || to == null) return;
            // A copy of the source world's player list is iterated, so moving players out while
            // looping does not alter the iteration.
            for (net.minecraft.class_3222 player : new ArrayList<>(from.method_18456())) {
                player.method_14251(to,
                        to.method_43126().method_10263() + 0.5,
                        to.method_43126().method_10264(),
                        to.method_43126().method_10260() + 0.5,
                        player.method_36454(), player.method_36455());
            }
        });
    }

    @Override
    public void saveWorld(String worldId) {
        runOnMainThread(() -> {
            net.minecraft.class_3218 world = findWorld(worldId);
            // Saving is skipped silently when no world matches the id.
            if (world != null) world.method_14176(null, false, false);
        });
    }

    private net.minecraft.class_3218 findWorld(String worldId) {
        MinecraftServer s = server();
        // Null is returned with no server or no match, and every caller treats null as a reason to
        // do nothing.
        if (s == null) return null;
        for (net.minecraft.class_3218 world : s.method_3738()) {
            String id = world.method_27983().method_29177().toString();
            // A world matches on its full id ("minecraft:overworld"), on an id ending in ":" plus
            // worldId, or on its path ("overworld"). The first match in server
            // iteration order wins, so a bare path present in several namespaces resolves to
            // whichever world comes first.
            if (id.equals(worldId) || id.endsWith(":" + worldId)
                    || world.method_27983().method_29177().method_12832().equals(worldId)) {
                return world;
            }
        }
        return null;
    }

    private World convertWorld(net.minecraft.class_3218 world) {
        String weather;
        // Thunder is tested before rain, so a world for which both checks are true reports
        // "THUNDER".
        if (world.method_8546()) weather = "THUNDER";
        else if (world.method_8419()) weather = "RAIN";
        else weather = "CLEAR";

        String path = world.method_27983().method_29177().method_12832();
        String environment = "NORMAL";
        // Only the paths "the_nether" and "the_end" map to other environments; any other path, in
        // any namespace, is reported as "NORMAL".
        if ("the_nether".equals(path)) environment = "NETHER";
        else if ("the_end".equals(path)) environment = "THE_END";

        return new World(
                world.method_27983().method_29177().toString(),
                environment,
                world.method_18456().size(),
                world.method_8532(),
                weather,
                world.method_8407().method_5460().toUpperCase(),
                world.method_8412(),
                world.method_8401().method_152(),
                "NORMAL"
        );
    }

    // ---- world & system details ----

    @Override
    public java.util.List<FabricCompat.GameRuleEntry> gameRules() {
        java.util.List<FabricCompat.GameRuleEntry> out = new ArrayList<>();
        MinecraftServer s = server();
        if (s == null) return out;
        try {
            net.minecraft.class_1928 rules = s.method_3767();
            // The static visitor call hands each rule key to one of the two callbacks; only
            // boolean and integer rules are recorded, and their values are read from this server's
            // rules and turned into text such as "true" or "3".
            net.minecraft.class_1928.method_20744(new net.minecraft.class_1928.class_4311() {
                @Override
                public void method_27329(net.minecraft.class_1928.class_4313<net.minecraft.class_1928.class_4310> key,
                                         net.minecraft.class_1928.class_4314<net.minecraft.class_1928.class_4310> type) {
                    out.add(new FabricCompat.GameRuleEntry(key.method_20771(), "BOOLEAN",
                            String.valueOf(rules.method_8355(key))));
                }

                @Override
                public void method_27330(net.minecraft.class_1928.class_4313<net.minecraft.class_1928.class_4312> key,
                                         net.minecraft.class_1928.class_4314<net.minecraft.class_1928.class_4312> type) {
                    out.add(new FabricCompat.GameRuleEntry(key.method_20771(), "INTEGER",
                            String.valueOf(rules.method_8356(key))));
                }
            });
        } catch (Throwable t) {
            // failures leave the list as collected so far
        }
        return out;
    }

    @Override
    public FabricCompat.WorldStats worldStats() {
        MinecraftServer s = server();
        // Without a server all three counts are zero.
        if (s == null) return new FabricCompat.WorldStats(0, 0, 0);
        int worldCount = 0;
        int entities = 0;
        int chunks = 0;
        for (net.minecraft.class_3218 world : s.method_3738()) {
            worldCount++;
            // Entity count is the estimated size of the world's entity iterable.
            entities += (int) world.method_27909().spliterator().estimateSize();
            // Chunk counts from each world's method_14178().method_14151() are added into one
            // total.
            chunks += world.method_14178().method_14151();
        }
        return new FabricCompat.WorldStats(worldCount, entities, chunks);
    }

    // ---- mods ----

    @Override
    public java.util.List<FabricCompat.ModEntry> loadedMods() {
        // Mod listing, jar metadata and the mods and config folders are delegated to
        // FabricPlatform and do not need a server.
        return FabricPlatform.loadedMods();
    }

    @Override
    public FabricCompat.ModEntry parseJarMeta(java.io.File jarFile) {
        return FabricPlatform.parseJarMeta(jarFile);
    }

    @Override
    public java.io.File modsFolder() {
        return FabricPlatform.modsFolder();
    }

    @Override
    public java.io.File configDir() {
        return FabricPlatform.configDir();
    }

    // ---- datapacks ----

    @Override
    public boolean supportsDatapacks() {
        return true;
    }

    @Override
    public java.io.File datapacksFolder() {
        MinecraftServer s = server();
        if (s != null) {
            // With a server, the folder comes from the server's path for class_5218.field_24186;
            // without one, "world/datapacks" is resolved against the JVM working directory.
            return s.method_27050(net.minecraft.class_5218.field_24186).toFile();
        }
        return new java.io.File(System.getProperty("user.dir"), "world/datapacks");
    }

    // ---- player data (Fabric supports all of these) ----

    @Override
    public boolean inventorySupported() {
        return true;
    }

    @Override
    public boolean muteSupported() {
        return true;
    }

    @Override
    public void registerMuteCheck(Predicate<UUID> mutedCheck) {
        // The predicate is evaluated for each chat message, so changes in mute state apply without
        // re-registering; a null sender is always allowed, and each call adds another listener.
        net.fabricmc.fabric.api.message.v1.ServerMessageEvents.ALLOW_CHAT_MESSAGE.register(
                (message, sender, params) -> sender == null || !mutedCheck.test(sender.method_5667()));
    }

    @Override
    public InventoryView readInventory(UUID uuid) {
        // The view is returned only once the main-thread task has filled it.
        InventoryView view = new InventoryView("inventory", true);
        // An unknown UUID returns from the task early, so runOnMainThread reports success and the
        // empty view is returned; on a timeout a new empty view is returned instead of the one the
        // task may still fill.
        if (!runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            net.minecraft.class_1661 inv = p.method_31548();
            // Slot numbers in the view: main entries keep their index, and armor entries get
            // 100 + index, so the third is 102. Every offhand entry is reported as -106, while
            // setSlot and writeMainStack address only its index 0.
            for (int i = 0; i < inv.field_7547.size(); i++) {
                // addItem skips empty stacks, so the view lists only occupied slots.
                addItem(view, inv.field_7547.get(i), i);
            }
            for (int i = 0; i < inv.field_7548.size(); i++) {
                addItem(view, inv.field_7548.get(i), 100 + i);
            }
            for (int i = 0; i < inv.field_7544.size(); i++) {
                addItem(view, inv.field_7544.get(i), -106);
            }
        })) return new InventoryView("inventory", true);
        return view;
    }

    @Override
    public InventoryView readEnderChest(UUID uuid) {
        InventoryView view = new InventoryView("enderchest", true);
        if (!runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            net.minecraft.class_1730 ender = p.method_7274();
            // Ender chest slots keep their plain indices, with no offsets.
            for (int i = 0; i < ender.method_5439(); i++) addItem(view, ender.method_5438(i), i);
        })) return new InventoryView("enderchest", true);
        return view;
    }

    @Override
    public void setSlot(UUID uuid, boolean enderChest, int slot, InventoryItem item) {
        runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            // The stack is built before the slot is checked; an unknown or null item id turns into
            // air, so setSlot with such an id empties the chosen slot.
            net.minecraft.class_1799 stack = fromDto(item);
            if (enderChest) {
                net.minecraft.class_1730 inv = p.method_7274();
                // Slots outside the ender chest size are ignored, but the sync below still runs.
                if (slot >= 0 && slot < inv.method_5439()) inv.method_5447(slot, stack);
            } else {
                net.minecraft.class_1661 inv = p.method_31548();
                // Main entries take priority; armor slots 100..103 map to indices 0..3, and -106
                // writes offhand index 0, matching the numbering readInventory produces.
                if (slot >= 0 && slot < inv.field_7547.size()) inv.field_7547.set(slot, stack);
                else if (slot >= 100 && slot <= 103) inv.field_7548.set(slot - 100, stack);
                else if (slot == -106) inv.field_7544.set(0, stack);
            }
            // Runs after any branch, including one that wrote nothing, so the client view is
            // refreshed after each call.
            p.field_7498.method_34252(); // syncs the player's screen handler to the client
        });
    }

    @Override
    public void giveItem(UUID uuid, String id, int count) {
        runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            // An unknown id yields air, and nothing is given. A count below 1 is raised to
            // 1 by fromDto.
            net.minecraft.class_1799 stack = fromDto(makeDto(id, count));
            // Nothing is inserted or synced when the stack is empty, which happens for an unknown
            // or unparsable id.
            if (!stack.method_7960()) {
                p.method_31548().method_7394(stack);
                p.field_7498.method_34252();
            }
        });
    }

    @Override
    public void clearInventory(UUID uuid, boolean enderChest) {
        runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            // Only the chosen container is cleared; the other keeps its contents.
            if (enderChest) p.method_7274().method_5448();
            else p.method_31548().method_5448();
            p.field_7498.method_34252();
        });
    }

    /**
     * Swaps the stacks of two slots; moving onto an empty slot is a swap with air.
     * Both reads and writes happen in one main-thread task.
     */
    @Override
    public void moveSlot(UUID uuid, boolean enderChest, int fromSlot, int toSlot) {
        // Equal slots return before any task is queued, so no main-thread round trip is made.
        if (fromSlot == toSlot) return;
        runOnMainThread(() -> {
            net.minecraft.class_3222 p = playerByUuid(uuid);
            if (p == null) return;
            if (enderChest) {
                net.minecraft.class_1730 inv = p.method_7274();
                // If either index is outside the ender chest, both slots are left unchanged.
                if (fromSlot < 0 || fromSlot >= inv.method_5439() || toSlot < 0 || toSlot >= inv.method_5439()) return;
                // Both stacks are copied before either write, so the first write cannot change
                // what the second puts back.
                net.minecraft.class_1799 a = inv.method_5438(fromSlot).method_7972();
                net.minecraft.class_1799 b = inv.method_5438(toSlot).method_7972();
                inv.method_5447(toSlot, a);
                inv.method_5447(fromSlot, b);
            } else {
                // Both stacks are read before either slot is written, so the second write puts
                // back toSlot's earlier stack. Slots from different ranges can be swapped. For
                // example, 5 and 100 swap main entry 5 with the first armor entry.
                net.minecraft.class_1799 a = readMainStack(p, fromSlot);
                net.minecraft.class_1799 b = readMainStack(p, toSlot);
                writeMainStack(p, toSlot, a);
                writeMainStack(p, fromSlot, b);
            }
            p.field_7498.method_34252();
        });
    }

    /** Reads a copy of a main, armor (100..103) or offhand (-106) slot; air when out of range. */
    private net.minecraft.class_1799 readMainStack(net.minecraft.class_3222 p, int slot) {
        net.minecraft.class_1661 inv = p.method_31548();
        // Copies are returned, so the swap writes stacks that are independent of the slots they
        // came from.
        if (slot >= 0 && slot < inv.field_7547.size()) return inv.field_7547.get(slot).method_7972();
        if (slot >= 100 && slot <= 103) return inv.field_7548.get(slot - 100).method_7972();
        if (slot == -106) return inv.field_7544.get(0).method_7972();
        // Out-of-range slots read as air, which is what the swap writes to the other slot.
        return net.minecraft.class_1799.field_8037;
    }

    /** Writes a main, armor (100..103) or offhand (-106) slot; other slots are ignored. */
    private void writeMainStack(net.minecraft.class_3222 p, int slot, net.minecraft.class_1799 stack) {
        net.minecraft.class_1661 inv = p.method_31548();
        // The slot ranges are checked in the same order as readMainStack, so a slot reads and
        // writes the same entry.
        if (slot >= 0 && slot < inv.field_7547.size()) inv.field_7547.set(slot, stack);
        else if (slot >= 100 && slot <= 103) inv.field_7548.set(slot - 100, stack);
        else if (slot == -106) inv.field_7544.set(0, stack);
    }

    @Override
    public void tempBan(String playerName, String reason, long expiryMillis) {
        runOnMainThread(() -> {
            MinecraftServer s = server();
            if (s == null) return;
            // Same flow as banPlayer, except that the entry gets an expiry Date built from
            // expiryMillis, taken as epoch milliseconds.
            GameProfile profile = s.method_3793().method_14515(playerName)
                    .orElseGet(() -> new GameProfile(null, playerName));
            s.method_3760().method_14563().method_14633(
                    new net.minecraft.class_3336(profile, null, "VoxelDash",
                            new Date(expiryMillis), reason));
            net.minecraft.class_3222 player = s.method_3760().method_14566(playerName);
            if (player != null) {
                player.field_13987.method_14367(net.minecraft.class_2561.method_43470("You have been banned: " + reason));
            }
        });
    }

    private net.minecraft.class_3222 playerByUuid(UUID uuid) {
        MinecraftServer s = server();
        // Null when there is no server or the UUID lookup returns no player; every caller returns
        // early on null.
        return s != null ? s.method_3760().method_14602(uuid) : null;
    }

    private void addItem(InventoryView view, net.minecraft.class_1799 stack, int slot) {
        InventoryItem it = toItem(stack, slot);
        if (it != null) view.items.add(it);
    }

    /** Converts a stack to the DTO, or null for an empty slot. */
    private InventoryItem toItem(net.minecraft.class_1799 stack, int slot) {
        // Empty or null stacks give null, which addItem uses to leave that slot out of the view.
        if (stack == null || stack.method_7960()) return null;
        InventoryItem it = new InventoryItem();
        it.slot = slot;
        // The id is the item's registry key as text, in the same form that fromDto parses back.
        it.id = net.minecraft.class_7923.field_41178.method_10221(stack.method_7909()).toString();
        it.count = stack.method_7947();
        it.damage = stack.method_7919();
        it.maxDamage = stack.method_7936();
        it.enchanted = stack.method_7942();
        return it;
    }

    private InventoryItem makeDto(String id, int count) {
        // Only id and count are set, so the DTO carries no slot or damage information.
        InventoryItem it = new InventoryItem();
        it.id = id;
        it.count = count;
        return it;
    }

    /** Resolves the item registry id (e.g. "minecraft:stone") to a stack, or air if it is unknown. */
    private net.minecraft.class_1799 fromDto(InventoryItem dto) {
        if (dto == null || dto.id == null) return net.minecraft.class_1799.field_8037;
        // An id that fails to parse, or that the registry does not return, gives air
        // instead of an exception.
        net.minecraft.class_2960 rl = net.minecraft.class_2960.method_12829(dto.id);
        // A null parse result gives air, so a malformed id reaches no registry lookup.
        if (rl == null) return net.minecraft.class_1799.field_8037;
        net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(rl);
        if (item == null) return net.minecraft.class_1799.field_8037;
        // The count is raised to at least 1: 0 and -5 both become 1, and larger counts are passed
        // unchanged.
        net.minecraft.class_1799 stack = new net.minecraft.class_1799(item, Math.max(1, dto.count));
        // Damage is applied only when it is positive, so a DTO without a damage value yields an
        // undamaged stack.
        if (dto.damage > 0) stack.method_7974(dto.damage);
        return stack;
    }
}
