/*
 * Registers a player-only command that takes the rest of the input as a password. It hands that
 * password, with the player's name and operator status, to PasswordCommandLogic, which replies
 * through a callback that sends messages to the command source.
 */
package de.selnoro.voxeldash.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.selnoro.voxeldash.VoxelDashMod;
import de.selnoro.voxeldash.util.ForgeUtil;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public class PasswordCommand {

    private PasswordCommand() {}

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The greedy string argument takes everything after the two literals, so a password may
        // contain spaces.
        dispatcher.register(Commands.func_197057_a("voxeldash")
            .then(Commands.func_197057_a("password")
                .then(Commands.func_197056_a("password", StringArgumentType.greedyString())
                    .executes(PasswordCommand::execute))));
    }

    private static int execute(CommandContext<CommandSource> context) {
        CommandSource source = context.getSource();
        // Any source whose entity is not a server player yields null and is rejected with result
        // 0.
        ServerPlayerEntity player = source.func_197022_f() instanceof ServerPlayerEntity
            ? (ServerPlayerEntity) source.func_197022_f() : null;
        if (player == null) {
            source.func_197021_a(new StringTextComponent("This command can only be used by a player."));
            return 0;
        }

        String username = player.func_200200_C_().getString();
        PasswordCommandLogic.handle(
            VoxelDashMod.getInstance().getLoader(),
            username,
            ForgeUtil.compat().isOperator(username),
            StringArgumentType.getString(context, "password"),
            msg -> source.func_197030_a(new StringTextComponent(msg), false)
        );
        // Returns 1 whatever the logic decided, since its outcome reaches the user only through
        // the message callback.
        return 1;
    }
}
