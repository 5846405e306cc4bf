package de.selnoro.voxeldash.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricPlatform {

    private FabricPlatform() {
    }

    public static String minecraftVersion() {
        return FabricLoader.getInstance().getModContainer("minecraft").orElseThrow()
                .getMetadata().getVersion().getFriendlyString();
    }

    public static List<FabricCompat.ModEntry> loadedMods() {
        List<FabricCompat.ModEntry> mods = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            ModMetadata metadata = mod.getMetadata();
            mods.add(new FabricCompat.ModEntry(metadata.getId(), metadata.getName(),
                    metadata.getVersion().getFriendlyString()));
        }
        return mods;
    }

    // Null when the jar has no fabric.mod.json or cannot be read.
    public static FabricCompat.ModEntry parseJarMeta(File jarFile) {
        try (ZipFile jar = new ZipFile(jarFile)) {
            ZipEntry entry = jar.getEntry("fabric.mod.json");
            if (entry == null) return null;
            try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String id = json.get("id").getAsString();
                String name = json.has("name") ? json.get("name").getAsString() : id;
                return new FabricCompat.ModEntry(id, name, json.get("version").getAsString());
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static File modsFolder() {
        return FabricLoader.getInstance().getGameDir().resolve("mods").toFile();
    }

    public static File configDir() {
        return FabricLoader.getInstance().getConfigDir().toFile();
    }
}
