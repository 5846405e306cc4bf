/*
 * Immutable name and UUID pair identifying a player, online or not.
 */
package de.selnoro.voxeldash.api.entities;

import java.util.UUID;

public record OfflinePlayer(String name, UUID uuid) {
}
