// Stand-in for Fabric API's ServerMessageEvents.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ServerMessageEvents {

    /**
     * Fabric API passes SignedMessage and MessageType.Parameters, not these types.
     */
    public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = new Event<>(listeners -> (message, sender, params) ->
            listeners.stream().allMatch(listener -> listener.allowChatMessage(message, sender, params)));

    public interface AllowChatMessage {
        boolean allowChatMessage(class_2561 message, class_3222 sender, String params);
    }
}
