// Stand-in for Minecraft's Registries.
package net.minecraft;

public class class_7923 {

    /**
     * Three items only, unlike Minecraft's full list.
     */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        field_41178.entries.put(class_2960.method_12829("stone"), new class_1792(64, 0, false));
        field_41178.entries.put(class_2960.method_12829("diamond_sword"), new class_1792(1, 1561, false));
        field_41178.entries.put(class_2960.method_12829("enchanted_golden_apple"), new class_1792(64, 0, true));
    }
}
