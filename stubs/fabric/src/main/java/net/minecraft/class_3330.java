// Stand-in for Minecraft's ServerConfigList.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class class_3330<V extends class_3331> {

    private final Map<UUID, V> entries = new ConcurrentHashMap<>();

    public String[] method_14636() { return entries.values().stream().map(e -> e.profile().getName()).toArray(String[]::new); }

    /**
     * Kept in memory; Minecraft also writes the list's JSON file.
     */
    public void method_14633(V entry) { entries.put(entry.profile().getId(), entry); }

    public void method_14635(GameProfile profile) { entries.remove(profile.getId()); }

    public V method_14640(GameProfile profile) { return entries.get(profile.getId()); }
}
