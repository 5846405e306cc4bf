// Stand-in for Minecraft's CommandManager.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2170 {

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(MinecraftServer server) {
        // Only op is registered, without Minecraft's permission level 3 check.
        dispatcher.register(method_9247("op").then(method_9244("targets", StringArgumentType.greedyString()).executes(context -> {
            GameProfile profile = server.method_3793().method_14515(StringArgumentType.getString(context, "targets")).orElseThrow();
            server.method_3760().method_14582(profile);
            context.getSource().method_9226(class_2561.method_43470("Made " + profile.getName() + " a server operator"), true);
            return 1;
        })));
    }

    public static ArgumentBuilder<class_2168> method_9247(String name) { return new ArgumentBuilder<>(name, null); }

    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) { return new ArgumentBuilder<>(name, type); }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    /**
     * A leading slash is not stripped here, unlike Minecraft.
     */
    public int method_44252(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }
}
