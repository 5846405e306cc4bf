// Stand-in for Minecraft 1.16's PlayerList.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerList {

    public final Set<UUID> ops = ConcurrentHashMap.newKeySet();

    /**
     * Only op UUIDs count here, unlike Minecraft.
     */
    public boolean func_152596_g(GameProfile profile) { return ops.contains(profile.getId()); }
}
