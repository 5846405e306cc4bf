/*
 * Mutable item entry with public fields, describing one stack's slot and state.
 */
package de.selnoro.voxeldash.api.entities.players;

public class InventoryItem {
    public int slot;
    public String id;
    public int count;
    public int damage;
    public int maxDamage;
    public boolean enchanted;
}
