// Stands in for Minecraft's ResourcePackManager: the vanilla pack and those in the world's datapacks folder.
package net.minecraft;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_3283 {

    private final Path folder;
    private List<String> enabled;

    public class_3283(Path folder) {
        this.folder = folder;
        enabled = scan();
    }

    private List<String> scan() {
        List<String> found = new ArrayList<>(List.of("vanilla"));
        File[] files = folder.toFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) found.add("file/" + files[i].getName());
        return found;
    }

    // Enables those of the given packs that are still there.
    public void reload(Collection<String> names) { enabled = scan().stream().filter(names::contains).toList(); }

    public Collection<String> method_29210() { return enabled; }
}
