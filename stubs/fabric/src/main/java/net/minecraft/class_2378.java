// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {

    final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2960 method_10221(T value) {
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }

    public T method_10223(class_2960 id) { return entries.get(id); }
}
