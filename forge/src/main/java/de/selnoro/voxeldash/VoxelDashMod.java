/*
 * Forge entry point: the constructor records the instance, builds a VoxelDashLoader on Forge's
 * config directory and joins the event bus, so onRegisterCommands adds the password command when
 * commands are registered. getInstance is null until Forge constructs the mod.
 */
package de.selnoro.voxeldash;

import de.selnoro.voxeldash.command.PasswordCommand;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("voxeldash")
public class VoxelDashMod {

    private static VoxelDashMod instance;

    private final VoxelDashLoader loader;

    public VoxelDashMod() {
        instance = this;
        loader = new VoxelDashLoader(FMLPaths.CONFIGDIR.get());
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        PasswordCommand.register(event.getDispatcher());
    }

    public static VoxelDashMod getInstance() {
        return instance;
    }

    public VoxelDashLoader getLoader() {
        return loader;
    }
}
