// Stand-in for a Fabric dedicated server's launch, loading the mods and reading console lines.
package net.fabricmc.loader.impl;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class FabricServerHost {

    public final MinecraftServer server;

    public FabricServerHost(Path gameDir, int port, PrintStream out) throws Exception {
        FabricLoader.launch(gameDir).getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        server = new MinecraftServer(gameDir, port, out);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), true);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        server.start();
    }

    // Runs a console line on the server thread: "NAME: /COMMAND", "NAME: TEXT" (chat) or a console command.
    public int line(String line) { return CompletableFuture.supplyAsync(() -> run(line), server).join(); }

    private int run(String line) {
        int colon = line.indexOf(": ");
        if (colon < 0) return server.method_3734().method_44252(server.method_3739(), line);
        String name = line.substring(0, colon);
        String text = line.substring(colon + 2);
        class_3222 player = server.method_3760().method_14566(name);
        // An unknown name joins on the spot, so any line naming a player brings that player
        // online.
        if (player == null) player = server.method_3760().join(name);
        if (text.startsWith("/")) return server.method_3734().method_44252(player.commandSource(), text.substring(1));
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(class_2561.method_43470(text), player, "chat")) {
            server.method_3760().method_43514(class_2561.method_43470("<" + player.method_7334().getName() + "> " + text), false);
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        FabricServerHost host = new FabricServerHost(Path.of(""), 25565, System.out);
        for (Scanner console = new Scanner(System.in); host.server.isRunning() && console.hasNextLine(); ) host.line(console.nextLine());
        host.server.method_3747(true);
    }
}
