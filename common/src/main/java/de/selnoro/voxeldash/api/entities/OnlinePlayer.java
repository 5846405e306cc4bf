/*
 * Immutable snapshot of a connected player's state, with playtime in milliseconds.
 */
package de.selnoro.voxeldash.api.entities;

import java.util.UUID;

public record OnlinePlayer(String name, UUID uuid, String world, String ip, float health, int food, boolean op,
                           String gameMode, long playtimeMillis) {
}
