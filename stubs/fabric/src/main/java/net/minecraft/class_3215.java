// Stand-in for Minecraft's ServerChunkManager.
package net.minecraft;

public record class_3215(class_3218 world) {
    /**
     * Counts only chunks holding players.
     */
    public int method_14151() {
        return (int) world.method_18456().stream().map(p -> ((int) Math.floor(p.x) >> 4) + "," + ((int) Math.floor(p.z) >> 4))
                .distinct().count();
    }
}
