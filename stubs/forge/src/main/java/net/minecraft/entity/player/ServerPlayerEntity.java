// Stand-in for Minecraft 1.16's ServerPlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.StringTextComponent;

public record ServerPlayerEntity(GameProfile profile) implements Entity {
    public StringTextComponent func_200200_C_() { return new StringTextComponent(profile.getName()); }
}
