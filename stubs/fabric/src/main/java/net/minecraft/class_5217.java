// Stands in for Minecraft's WorldProperties: whether the world is hardcore.
package net.minecraft;

public record class_5217(boolean method_152) {
}
