// Stand-in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

import java.net.SocketAddress;

public record class_3244(class_3222 player, SocketAddress method_48107) {
    public void method_14367(class_2561 reason) { player.server.method_3760().remove(player, reason); }
}
