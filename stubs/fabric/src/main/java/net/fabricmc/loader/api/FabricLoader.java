// Stands in for Fabric Loader: the mods are "minecraft" and each fabric.mod.json on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {

    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final List<JsonObject> modJsons = new ArrayList<>();

    private FabricLoader(Path gameDir) throws IOException {
        this.gameDir = gameDir;
        mods.put("minecraft", new ModContainer(new ModMetadata("minecraft", "Minecraft", () -> "1.20.1")));
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                String id = json.get("id").getAsString();
                String version = json.get("version").getAsString();
                String name = json.has("name") ? json.get("name").getAsString() : id;
                mods.put(id, new ModContainer(new ModMetadata(id, name, () -> version)));
                modJsons.add(json);
            }
        }
    }

    public static FabricLoader launch(Path gameDir) throws IOException { return instance = new FabricLoader(gameDir); }

    public static FabricLoader getInstance() { return instance; }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject json : modJsons) {
            if (!json.has("entrypoints") || !json.getAsJsonObject("entrypoints").has(key)) continue;
            for (var className : json.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(className.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    public Collection<ModContainer> getAllMods() { return mods.values(); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }
}
