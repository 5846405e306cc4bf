/*
 * Operator check by player name, the only server call the Forge side needs.
 */
package de.selnoro.voxeldash.util;

public interface ForgeCompat {

    boolean isOperator(String playerName);
}
