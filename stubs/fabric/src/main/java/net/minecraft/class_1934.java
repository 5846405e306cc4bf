// Stand-in for Minecraft's GameMode.
package net.minecraft;

import java.util.Locale;

public enum class_1934 {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public static class_1934 method_8385(String name) {
        for (class_1934 mode : values()) if (mode.method_8381().equals(name)) return mode;
        return null;
    }

    public String method_8381() { return name().toLowerCase(Locale.ROOT); }
}
