// Stand-in for Minecraft 1.16's Entity.
package net.minecraft.entity;

import net.minecraft.util.text.StringTextComponent;

public interface Entity {
    StringTextComponent func_200200_C_();
}
