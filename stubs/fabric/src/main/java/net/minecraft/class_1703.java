// Stands in for Minecraft's ScreenHandler; no client is connected to sync with.
package net.minecraft;

public class class_1703 {
    public void method_34252() { }
}
