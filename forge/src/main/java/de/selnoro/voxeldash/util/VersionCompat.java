/*
 * Answers false when no server is running or func_152655_a finds no profile for the name;
 * otherwise returns func_152596_g's answer for that profile.
 */
package de.selnoro.voxeldash.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/** The {@link ForgeCompat} implementation for Forge 1.16 servers. */
public class VersionCompat implements ForgeCompat {

    @Override
    public boolean isOperator(String playerName) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return false;
        GameProfile profile = server.func_152358_ax().func_152655_a(playerName);
        return profile != null && server.func_184103_al().func_152596_g(profile);
    }
}
