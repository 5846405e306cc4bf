// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.io.PrintStream;

public record class_2168(String name, class_1297 method_9228, PrintStream out) {
    public void method_9213(class_2561 message) { out.println("[" + name + "] " + message.getString()); }

    /**
     * The flag is ignored; Minecraft also notifies operators.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) { method_9213(message); }
}
