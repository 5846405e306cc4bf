// Stand-in for Minecraft's WhitelistEntry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_3340(GameProfile profile) implements class_3331 {
}
