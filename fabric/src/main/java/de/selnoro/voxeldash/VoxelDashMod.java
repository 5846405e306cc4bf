/*
 * Fabric entry point that builds the shared loader on Fabric's config directory, registers the
 * password command and records the server once it starts. Statics let other code reach the single
 * instance and the current server.
 */
package de.selnoro.voxeldash;

import de.selnoro.voxeldash.command.PasswordCommand;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class VoxelDashMod implements ModInitializer {

    private static VoxelDashMod instance;
    /**
     * volatile so threads other than the server thread see the value set at startup; it stays null
     * until SERVER_STARTING fires.
     */
    private static volatile MinecraftServer server;

    private VoxelDashLoader loader;

    @Override
    public void onInitialize() {
        instance = this;
        loader = new VoxelDashLoader(FabricLoader.getInstance().getConfigDir());
        PasswordCommand.register();
        ServerLifecycleEvents.SERVER_STARTING.register(starting -> server = starting);
    }

    public static VoxelDashMod getInstance() {
        return instance;
    }

    public VoxelDashLoader getLoader() {
        return loader;
    }

    public static MinecraftServer getServer() {
        return server;
    }
}
