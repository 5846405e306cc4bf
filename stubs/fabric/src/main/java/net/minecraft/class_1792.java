// Stands in for Minecraft's Item: stack size, durability and enchantment glint.
package net.minecraft;

public record class_1792(int maxCount, int maxDamage, boolean glint) {
}
