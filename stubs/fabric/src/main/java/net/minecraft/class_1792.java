// Stand-in for Minecraft's Item.
package net.minecraft;

public record class_1792(int maxCount, int maxDamage, boolean glint) {
}
