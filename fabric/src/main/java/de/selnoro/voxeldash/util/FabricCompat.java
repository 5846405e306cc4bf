/*
 * Defines the operations the dashboard needs from a Fabric server: server control and status,
 * players, operators, whitelist, bans, worlds, mods, datapacks, inventories and muting.
 * VersionCompat implements it, and FabricUtil hands out that one implementation. The nested enum
 * and records carry arguments and results.
 */
package de.selnoro.voxeldash.util;

import de.selnoro.voxeldash.api.entities.BannedPlayer;
import de.selnoro.voxeldash.api.entities.OfflinePlayer;
import de.selnoro.voxeldash.api.entities.OnlinePlayer;
import de.selnoro.voxeldash.api.entities.World;
import de.selnoro.voxeldash.api.entities.players.InventoryItem;
import de.selnoro.voxeldash.api.entities.players.InventoryView;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface FabricCompat {

    enum Weather { CLEAR, RAIN, THUNDER }

    record GameRuleEntry(String name, String type, String value) { }

    record WorldStats(int worlds, int entities, int chunks) { }

    record ModEntry(String id, String name, String version) { }

    /**
     * Returns whether the task finished. VersionCompat runs it inline when there is no server or
     * the caller is on the server thread. Otherwise it waits up to five seconds and returns false
     * on a timeout or an interrupt.
     */
    boolean runOnMainThread(Runnable task);
    void runOnMainThreadAsync(Runnable task);
    String serverVersion();
    int serverPort();
    double currentTps();
    int onlinePlayerCount();
    int maxPlayers();
    void reloadServer();
    void stopServer();
    void runCommand(String command);
    void broadcast(String message);
    List<OnlinePlayer> onlinePlayers();
    void kickPlayer(String playerName, String reason);
    void kickAll(String reason);
    void setGamemode(String playerName, String gamemode);
    void teleportToWorld(String playerName, String worldId);
    List<OfflinePlayer> operators();
    void setOp(String playerName);
    void deOp(String playerName);
    boolean isOperator(String playerName);
    boolean whitelistEnabled();
    void setWhitelistEnabled(boolean enabled);
    List<OfflinePlayer> whitelistedPlayers();
    void whitelistAdd(String playerName);
    void whitelistRemove(String playerName);
    List<BannedPlayer> bannedPlayers();
    void banPlayer(String playerName, String reason);
    /**
     * expiryMillis is an absolute time in milliseconds since the epoch, not a duration.
     */
    void tempBan(String playerName, String reason, long expiryMillis);
    void unbanPlayer(String playerName);
    List<World> worlds();
    void setTime(String worldId, long ticks);
    void setWeather(String worldId, Weather weather);
    void setDifficulty(String worldId, String difficulty);
    void teleportPlayers(String fromWorldId, String toWorldId);
    void saveWorld(String worldId);
    List<GameRuleEntry> gameRules();
    WorldStats worldStats();
    List<ModEntry> loadedMods();
    ModEntry parseJarMeta(File jarFile);
    File modsFolder();
    File configDir();
    boolean supportsDatapacks();
    File datapacksFolder();
    boolean inventorySupported();
    InventoryView readInventory(UUID uuid);
    InventoryView readEnderChest(UUID uuid);
    /**
     * Main slots use plain indexes, armor uses 100 to 103 and the offhand uses -106. Ender-chest
     * slots are plain indexes.
     */
    void setSlot(UUID uuid, boolean enderChest, int slot, InventoryItem item);
    void giveItem(UUID uuid, String id, int count);
    void clearInventory(UUID uuid, boolean enderChest);
    void moveSlot(UUID uuid, boolean enderChest, int fromSlot, int toSlot);
    boolean muteSupported();
    /**
     * Each call adds another chat filter. The predicate returns true for UUIDs whose messages are
     * blocked.
     */
    void registerMuteCheck(Predicate<UUID> mutedCheck);
}
