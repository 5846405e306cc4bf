// Stand-in for Minecraft's StatType and Stat.
package net.minecraft;

public record class_3448(Object value) {
    public class_3448 method_14956(Object value) { return new class_3448(value); }
}
