// Stand-in for Minecraft 1.16's Commands.
package net.minecraft.command;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;

public class Commands {

    public final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public Commands(MinecraftServer server) {
        // Only op is registered, without Minecraft's permission level 3 check.
        dispatcher.register(func_197057_a("op").then(func_197056_a("targets", StringArgumentType.greedyString()).executes(context -> {
            GameProfile profile = server.func_152358_ax().func_152655_a(StringArgumentType.getString(context, "targets"));
            server.func_184103_al().ops.add(profile.getId());
            context.getSource().func_197030_a(new StringTextComponent("Made " + profile.getName() + " a server operator"), true);
            return 1;
        })));
    }

    public static ArgumentBuilder<CommandSource> func_197057_a(String name) { return new ArgumentBuilder<>(name, null); }

    public static ArgumentBuilder<CommandSource> func_197056_a(String name, StringArgumentType type) { return new ArgumentBuilder<>(name, type); }

    /**
     * A leading slash is not stripped here, unlike Minecraft.
     */
    public int handleCommand(CommandSource source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.func_197021_a(new StringTextComponent(e.getMessage()));
            return 0;
        }
    }
}
