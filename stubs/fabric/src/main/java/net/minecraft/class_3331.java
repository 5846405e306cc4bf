// Stand-in for Minecraft's ServerConfigEntry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public interface class_3331 {
    GameProfile profile();
}
