// Stand-in for Minecraft's OperatorList.
package net.minecraft;

public class class_3326 extends class_3330<class_3331> {
}
