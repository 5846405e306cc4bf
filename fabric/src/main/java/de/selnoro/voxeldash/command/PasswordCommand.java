/*
 * Registers a "voxeldash password <password>" command and passes the typed password, the caller's
 * username and their operator flag to PasswordCommandLogic along with the mod's loader. register
 * must be called so the callback is in place when commands are registered. Each run checks the
 * sender, then routes every reply back through the command source.
 */
package de.selnoro.voxeldash.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.selnoro.voxeldash.VoxelDashMod;
import de.selnoro.voxeldash.util.FabricUtil;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2585;
import net.minecraft.class_3222;

public class PasswordCommand {

    private PasswordCommand() {
        // Utility-Klasse
    }

    public static void register() {
        // The greedy string argument takes everything after "password", spaces included, so
        // "voxeldash password my secret" yields "my secret".
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) ->
                dispatcher.register(
                        class_2170.method_9247("voxeldash")
                                .then(class_2170.method_9247("password")
                                        .then(class_2170.method_9244("password", StringArgumentType.greedyString())
                                                .executes(PasswordCommand::execute)
                                        )
                                )
                )
        );
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        // A sender whose method_9228 result is not a class_3222 gets an error message and result 0
        // instead of the success value 1.
        if (!(source.method_9228() instanceof class_3222)) {
            source.method_9213(new class_2585("This command can only be used by a player."));
            return 0;
        }

        class_3222 player = (class_3222) source.method_9228();

        String username = player.method_5477().getString();
        // Operator status is looked up by the username string through the compat layer, not read
        // from the player object.
        boolean isOp = FabricUtil.compat().isOperator(username);

        String password = StringArgumentType.getString(context, "password");

        // Each message the logic produces is wrapped as text and sent back to the source that ran
        // the command.
        PasswordCommandLogic.handle(VoxelDashMod.getInstance().getLoader(), username, isOp,
                password, msg -> source.method_9226(new class_2585(msg), false));

        // Returns 1 whatever the logic did, since its outcome reaches the user only through the
        // message callback.
        return 1;
    }
}
