// Stand-in for Forge's FMLPaths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only CONFIGDIR exists here, unlike Forge's full set of paths.
     */
    CONFIGDIR;

    private static Path gameDir = Path.of("");

    public static void loadAbsolutePaths(Path rootPath) { gameDir = rootPath; }

    public Path get() { return gameDir.resolve("config"); }
}
