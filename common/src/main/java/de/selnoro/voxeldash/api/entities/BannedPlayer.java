/*
 * Immutable ban record: player identity, reason, dates and issuing source.
 */
package de.selnoro.voxeldash.api.entities;

import java.util.Date;
import java.util.UUID;

public record BannedPlayer(String name, UUID uuid, String reason, Date created, Date expires, String source) {
}
