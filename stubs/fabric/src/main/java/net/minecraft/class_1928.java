// Stand-in for Minecraft's GameRules.
package net.minecraft;

import java.util.*;

public class class_1928 {

    private static final class_4313<class_4310> KEEP_INVENTORY = new class_4313<>("keepInventory");
    private static final class_4313<class_4312> RANDOM_TICK_SPEED = new class_4313<>("randomTickSpeed");

    private final Map<class_4313<?>, Object> values = new HashMap<>(Map.of(KEEP_INVENTORY, false, RANDOM_TICK_SPEED, 3));

    /**
     * Only two rules are visited here; Minecraft visits every registered game rule.
     */
    public static void method_20744(class_4311 visitor) {
        visitor.method_27329(KEEP_INVENTORY, new class_4314<>());
        visitor.method_27330(RANDOM_TICK_SPEED, new class_4314<>());
    }

    public boolean method_8355(class_4313<class_4310> key) { return (Boolean) values.get(key); }

    public int method_8356(class_4313<class_4312> key) { return (Integer) values.get(key); }

    public interface class_4311 {
        default void method_27329(class_4313<class_4310> key, class_4314<class_4310> type) { }

        default void method_27330(class_4313<class_4312> key, class_4314<class_4312> type) { }
    }

    public record class_4313<T>(String method_20771) { }

    public static final class class_4314<T> { }

    public static final class class_4310 { }

    public static final class class_4312 { }
}
