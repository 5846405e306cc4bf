// Stands in for Minecraft's Entity; players are the only entities here.
package net.minecraft;

public abstract class class_1297 {
}
