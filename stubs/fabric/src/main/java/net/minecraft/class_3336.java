// Stand-in for Minecraft's BannedPlayerEntry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Date;

public record class_3336(GameProfile profile, Date method_34885, String method_14501, Date method_14502,
                         String method_14503) implements class_3331 {
    /**
     * Null source or reason isn't defaulted here.
     */
    public class_3336 {
        if (method_34885 == null) method_34885 = new Date();
    }
}
