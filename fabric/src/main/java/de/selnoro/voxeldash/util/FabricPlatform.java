/*
 * Static helpers that read Fabric loader data: the Minecraft version, the metadata of each loaded
 * mod, the metadata inside a mod jar on disk, and the mods and config directories.
 */
package de.selnoro.voxeldash.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class FabricPlatform {

    private FabricPlatform() {
    }

    public static String minecraftVersion() {
        // orElseThrow throws NoSuchElementException when no container with the id "minecraft" is
        // registered.
        return FabricLoader.getInstance().getModContainer("minecraft").orElseThrow()
                .getMetadata().getVersion().getFriendlyString();
    }

    public static List<FabricCompat.ModEntry> loadedMods() {
        return FabricLoader.getInstance().getAllMods().stream().map(ModContainer::getMetadata).map(metadata ->
                new FabricCompat.ModEntry(metadata.getId(), metadata.getName(), metadata.getVersion().getFriendlyString()))
                .toList();
    }

    // Null when the jar has no fabric.mod.json or cannot be read.
    public static FabricCompat.ModEntry parseJarMeta(File jarFile) {
        // try-with-resources closes the jar on every path, including the early null return.
        try (ZipFile jar = new ZipFile(jarFile)) {
            ZipEntry entry = jar.getEntry("fabric.mod.json");
            if (entry == null) return null;
            try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
                // Gson fills the entry from JSON fields matched by component name. Malformed JSON
                // throws Gson's unchecked exception, which the IOException catch does not cover.
                return new Gson().fromJson(reader, FabricCompat.ModEntry.class);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static File modsFolder() {
        // Resolves to the mods subfolder of the game directory, whether or not it exists.
        return FabricLoader.getInstance().getGameDir().resolve("mods").toFile();
    }

    public static File configDir() {
        return FabricLoader.getInstance().getConfigDir().toFile();
    }
}
