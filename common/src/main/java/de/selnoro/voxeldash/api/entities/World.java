/*
 * Immutable snapshot of one world's settings, weather, time and player count.
 */
package de.selnoro.voxeldash.api.entities;

public record World(String id, String environment, int players, long time, String weather, String difficulty,
                    long seed, boolean hardcore, String type) {
}
