// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {

    private record ModJson(String id, String name, String version, Map<String, List<String>> entrypoints) {
    }

    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final List<ModJson> modJsons = new ArrayList<>();

    private FabricLoader(Path gameDir) throws IOException {
        this.gameDir = gameDir;
        // Only minecraft, at a fixed 1.20.1, plus class-path fabric.mod.json mods; Fabric Loader
        // also lists java and fabricloader.
        mods.put("minecraft", new ModContainer(new ModMetadata("minecraft", "Minecraft", () -> "1.20.1")));
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                ModJson json = new Gson().fromJson(reader, ModJson.class);
                mods.put(json.id, new ModContainer(new ModMetadata(json.id, json.name, json::version)));
                modJsons.add(json);
            }
        }
    }

    public static FabricLoader launch(Path gameDir) throws IOException { return instance = new FabricLoader(gameDir); }

    public static FabricLoader getInstance() { return instance; }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (ModJson json : modJsons) {
            for (String name : json.entrypoints == null ? List.<String>of() : json.entrypoints.getOrDefault(key, List.of())) {
                // Only a no-argument class name works here; Fabric Loader also accepts
                // Class::method and Class::field references.
                entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    public Collection<ModContainer> getAllMods() { return mods.values(); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }
}
