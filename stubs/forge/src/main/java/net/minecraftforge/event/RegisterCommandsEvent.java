// Stand-in for Forge's RegisterCommandsEvent.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.CommandSource;

/**
 * Extends no Event here, unlike Forge's event.
 */
public record RegisterCommandsEvent(CommandDispatcher<CommandSource> getDispatcher) {
}
