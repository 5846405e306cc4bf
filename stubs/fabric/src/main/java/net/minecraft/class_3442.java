// Stand-in for Minecraft's ServerStatHandler.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3442 {

    final Map<class_3448, Integer> values = new ConcurrentHashMap<>();

    public int method_15025(class_3448 stat) { return values.getOrDefault(stat, 0); }
}
