// Stand-in for Minecraft's Difficulty.
package net.minecraft;

import java.util.Locale;

public enum class_1267 {
    PEACEFUL, EASY, NORMAL, HARD;

    public static class_1267 method_16691(String name) {
        for (class_1267 difficulty : values()) if (difficulty.method_5460().equals(name)) return difficulty;
        return null;
    }

    public String method_5460() { return name().toLowerCase(Locale.ROOT); }
}
