// Stands in for Minecraft's ServerConfigEntry: an entry of a player list, also an op entry here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public interface class_3331 {
    GameProfile profile();
}
