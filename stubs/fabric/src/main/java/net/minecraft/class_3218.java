// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 {

    private final MinecraftServer server;
    private final class_5321 key;
    private final class_2338 spawn = new class_2338(0, 64, 0);
    private long timeOfDay;
    private boolean raining, thundering;

    public class_3218(MinecraftServer server, String path) {
        this.server = server;
        this.key = new class_5321(new class_2960("minecraft", path));
    }

    public void tick() {
        // Time always advances here, ignoring the doDaylightCycle rule that Minecraft checks.
        timeOfDay++;
        method_18456().forEach(class_3222::tick);
    }

    public class_5321 method_27983() { return key; }

    public List<class_3222> method_18456() {
        return server.method_3760().method_14571().stream().filter(p -> p.method_37908() == this).toList();
    }

    public long method_8532() { return timeOfDay; }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public class_1267 method_8407() { return server.difficulty(); }

    public long method_8412() { return server.seed(); }

    public class_5217 method_8401() { return new class_5217(false); }

    public class_2338 method_43126() { return spawn; }

    /**
     * Durations are ignored here; Minecraft keeps them as weather timers.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean method_8546() { return thundering; }

    public boolean method_8419() { return raining; }

    public void method_14176(Object progressListener, boolean flush, boolean savingDisabled) {
        if (savingDisabled) return;
        // Only time and weather are written here; Minecraft saves chunks too.
        Path file = server.method_27050(new class_5218(key.method_29177().method_12832() + ".dat"));
        try {
            Files.writeString(Files.createDirectories(file.getParent()).resolve(file.getFileName()),
                    "time=" + timeOfDay + "\nraining=" + raining + "\nthundering=" + thundering + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<class_3222> method_27909() { return method_18456(); }

    public class_3215 method_14178() { return new class_3215(this); }
}
