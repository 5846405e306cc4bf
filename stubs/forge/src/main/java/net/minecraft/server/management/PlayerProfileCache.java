// Stand-in for Minecraft 1.16's PlayerProfileCache, offline mode.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerProfileCache {

    private final Map<String, GameProfile> profiles = new ConcurrentHashMap<>();

    public GameProfile func_152655_a(String name) {
        return profiles.computeIfAbsent(name.toLowerCase(),
                key -> new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
    }
}
