// Stand-in for Minecraft's BannedPlayerList.
package net.minecraft;

public class class_3335 extends class_3330<class_3336> {
}
