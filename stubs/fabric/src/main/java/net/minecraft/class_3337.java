// Stand-in for Minecraft's Whitelist.
package net.minecraft;

public class class_3337 extends class_3330<class_3340> {
}
