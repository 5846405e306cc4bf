package de.selnoro.voxeldash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricServerHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricHostTest {

    @TempDir
    static Path gameDir;

    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static FabricServerHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new FabricServerHost(gameDir, 25566, new PrintStream(output, true));
    }

    private static void assertPrinted(String line) {
        assertTrue(output.toString().contains(line + "\n"), output::toString);
    }

    @Test
    void passwordCommandIsForOperatorPlayersOnly() throws Exception {
        host.line("op Steve");
        assertEquals(1, host.line("Steve: /voxeldash password hunter2"));
        assertEquals(1, host.line("Alex: /voxeldash password hunter2"));
        assertEquals(0, host.line("voxeldash password hunter2"));

        assertPrinted("[Steve] Dashboard password for Steve has been set.");
        assertPrinted("[Alex] Only operators can set a dashboard password.");
        assertPrinted("[Server] This command can only be used by a player.");
        String accounts = Files.readString(gameDir.resolve("config/voxeldash/accounts.properties"));
        assertTrue(accounts.contains("Steve=") && !accounts.contains("Alex="), accounts);
    }
}
