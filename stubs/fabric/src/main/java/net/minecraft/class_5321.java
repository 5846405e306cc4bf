// Stands in for Minecraft's RegistryKey, here only of worlds.
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
