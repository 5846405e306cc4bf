// Stands in for Minecraft's GameRules: the rule keys and one server's values.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1928 {

    private static final List<class_4313<?>> KEYS = List.of(new class_4313<class_4310>("keepInventory", false),
            new class_4313<class_4312>("randomTickSpeed", 3));

    private final Map<class_4313<?>, Object> values = new ConcurrentHashMap<>();

    public class_1928() { KEYS.forEach(key -> values.put(key, key.defaultValue)); }

    @SuppressWarnings("unchecked")
    public static void method_20744(class_4311 visitor) {
        for (class_4313<?> key : KEYS) {
            if (key.defaultValue instanceof Boolean) visitor.method_27329((class_4313<class_4310>) key, new class_4314<>());
            else visitor.method_27330((class_4313<class_4312>) key, new class_4314<>());
        }
    }

    public boolean method_8355(class_4313<class_4310> key) { return (Boolean) values.get(key); }

    public int method_8356(class_4313<class_4312> key) { return (Integer) values.get(key); }

    public interface class_4311 {
        default void method_27329(class_4313<class_4310> key, class_4314<class_4310> type) { }

        default void method_27330(class_4313<class_4312> key, class_4314<class_4312> type) { }
    }

    public record class_4313<T>(String method_20771, Object defaultValue) { }

    public static final class class_4314<T> { }

    public static final class class_4310 { }

    public static final class class_4312 { }
}
