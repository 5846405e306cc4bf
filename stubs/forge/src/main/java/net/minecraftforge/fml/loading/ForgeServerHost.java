// Stand-in for a Forge dedicated server's launch, loading the mods and reading console lines.
package net.minecraftforge.fml.loading;

import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Scanner;
import java.util.stream.Stream;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class ForgeServerHost {

    public final MinecraftServer server = new MinecraftServer();
    private final PrintStream out;

    public ForgeServerHost(Path gameDir, PrintStream out) throws Exception {
        this.out = out;
        FMLPaths.loadAbsolutePaths(gameDir);
        ClassLoader loader = ForgeServerHost.class.getClassLoader();
        // Each folder with a META-INF/mods.toml is a mod; its @Mod classes are constructed.
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Two levels up from META-INF/mods.toml is the mod's root folder, whose relative paths
            // give the class names.
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                    Class<?> type = Class.forName(name, false, loader);
                    // Only no-argument constructors are used.
                    if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands.dispatcher));
        ServerLifecycleHooks.handleServerAboutToStart(server);
    }

    // Runs "NAME: /COMMAND" as player NAME, any other line as a console command.
    public int line(String line) {
        // For "Alex: /home set", colon is 4, so the name is "Alex" and the command after the three
        // skipped characters is "home set".
        int colon = line.indexOf(": /");
        if (colon < 0) return server.commands.handleCommand(new CommandSource("Server", null, out), line);
        String name = line.substring(0, colon);
        ServerPlayerEntity player = new ServerPlayerEntity(server.func_152358_ax().func_152655_a(name));
        return server.commands.handleCommand(new CommandSource(name, player, out), line.substring(colon + 3));
    }

    public static void main(String[] args) throws Exception {
        ForgeServerHost host = new ForgeServerHost(Path.of(""), System.out);
        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) host.line(console.nextLine());
    }
}
