// Stand-in for Minecraft's ResourcePackManager.
package net.minecraft;

import java.io.File;
import java.util.*;

public class class_3283 {

    private final File folder;
    private List<String> enabled;

    public class_3283(File folder) {
        this.folder = folder;
        enabled = scan();
    }

    // The vanilla pack and each entry of the world's datapacks folder.
    private List<String> scan() {
        List<String> found = new ArrayList<>(List.of("vanilla"));
        for (String name : Objects.requireNonNullElse(folder.list(), new String[0])) found.add("file/" + name);
        return found;
    }

    public void reload(Collection<String> names) { enabled = scan().stream().filter(names::contains).toList(); }

    public Collection<String> method_29210() { return enabled; }
}
