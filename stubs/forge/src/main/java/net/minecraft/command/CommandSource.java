// Stand-in for Minecraft 1.16's CommandSource.
package net.minecraft.command;

import java.io.PrintStream;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.StringTextComponent;

public record CommandSource(String name, Entity func_197022_f, PrintStream out) {
    public void func_197021_a(StringTextComponent message) { out.println("[" + name + "] " + message.getString()); }

    /**
     * The flag is ignored; Minecraft also notifies operators.
     */
    public void func_197030_a(StringTextComponent message, boolean allowLogging) { func_197021_a(message); }
}
