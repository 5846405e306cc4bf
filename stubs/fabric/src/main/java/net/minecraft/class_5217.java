// Stand-in for Minecraft's WorldProperties.
package net.minecraft;

public record class_5217(boolean method_152) {
}
