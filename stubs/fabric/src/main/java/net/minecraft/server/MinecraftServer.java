// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

import net.minecraft.*;

public class MinecraftServer implements Executor {

    public final PrintStream out;
    private final Path saveDir;
    private final int port;
    private final long seed = new Random().nextLong();
    private final class_3312 userCache = new class_3312();
    private final class_3324 playerManager = new class_3324(this);
    private final class_1928 gameRules = new class_1928();
    private final class_2170 commandManager = new class_2170(this);
    private final class_3283 dataPacks;
    private final List<class_3218> worlds;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(
            task -> serverThread = new Thread(task, "Server thread"));
    private volatile Thread serverThread;
    private volatile float tickMillis;
    private boolean enforceWhitelist;
    private class_1267 difficulty = class_1267.NORMAL;

    public MinecraftServer(Path gameDir, int port, PrintStream out) {
        this.saveDir = gameDir.resolve("world");
        this.port = port;
        this.out = out;
        this.dataPacks = new class_3283(method_27050(class_5218.field_24186).toFile());
        this.worlds = List.of(new class_3218(this, "overworld"), new class_3218(this, "the_nether"),
                new class_3218(this, "the_end"));
    }

    public void start() { thread.scheduleAtFixedRate(this::tick, 0, 50, TimeUnit.MILLISECONDS); }

    // A tick runs the queued tasks, then the worlds; mspt averages the tick durations.
    private void tick() {
        long start = System.nanoTime();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        worlds.forEach(class_3218::tick);
        tickMillis += ((System.nanoTime() - start) / 1_000_000F - tickMillis) / 100;
    }

    public boolean method_18854() { return Thread.currentThread() == serverThread; }

    /**
     * Always queued here; Minecraft runs the task at once when called on the server thread.
     */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public boolean isRunning() { return !thread.isShutdown(); }

    // The server thread ends after its current tick; tasks still queued never run.
    public void method_3747(boolean waitForShutdown) { thread.shutdown(); }

    public int method_3756() { return port; }

    public float method_3830() { return tickMillis; }

    public int method_3788() { return playerManager.method_14571().size(); }

    /**
     * Fixed here; Minecraft reads max-players from the server properties.
     */
    public int method_3802() { return 20; }

    public void method_29439(Collection<String> enabledPacks) { dataPacks.reload(enabledPacks); }

    public class_3283 method_3836() { return dataPacks; }

    public class_2170 method_3734() { return commandManager; }

    public class_2168 method_3739() { return new class_2168("Server", null, out); }

    public class_3324 method_3760() { return playerManager; }

    public class_3312 method_3793() { return userCache; }

    public Iterable<class_3218> method_3738() { return worlds; }

    public class_1928 method_3767() { return gameRules; }

    public boolean method_3729() { return enforceWhitelist; }

    public void method_3731(boolean enforce) { enforceWhitelist = enforce; }

    public class_1267 difficulty() { return difficulty; }

    /**
     * forceUpdate is ignored; Minecraft skips changes to a locked difficulty unless forced.
     */
    public void method_3776(class_1267 difficulty, boolean forceUpdate) { this.difficulty = difficulty; }

    public long seed() { return seed; }

    public Path method_27050(class_5218 savePath) { return saveDir.resolve(savePath.relativePath()); }
}
