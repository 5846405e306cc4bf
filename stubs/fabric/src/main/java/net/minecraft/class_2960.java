// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String namespace, String method_12832) {

    /**
     * Unlike Minecraft, empty parts here give null.
     */
    public static class_2960 method_12829(String id) {
        String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        return parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new class_2960(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() { return namespace + ":" + method_12832; }
}
