// Stand-in for Minecraft's UserCache, offline mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class class_3312 {

    private final Map<String, GameProfile> profiles = new ConcurrentHashMap<>();

    public Optional<GameProfile> method_14515(String name) {
        return Optional.of(profiles.computeIfAbsent(name.toLowerCase(),
                key -> new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name)));
    }
}
