// Stands in for Minecraft's StatType and Stat: a stat is the type with a value.
package net.minecraft;

public record class_3448(Object value) {
    public class_3448 method_14956(Object value) { return new class_3448(value); }
}
