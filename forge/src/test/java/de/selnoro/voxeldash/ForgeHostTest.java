/*
 * Starts a ForgeServerHost in a fresh temporary directory per test and sends console lines to set,
 * reset and refuse a dashboard password. It then checks the exact transcript, each line's result
 * and the stored accounts file.
 */
package de.selnoro.voxeldash;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.loading.ForgeServerHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeHostTest {

    @TempDir
    Path gameDir;

    @Test
    void operatorPlayersSetASaltedHashAndOthersAreRefused() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ForgeServerHost host = new ForgeServerHost(gameDir, new PrintStream(output, true));
        Path accounts = gameDir.resolve("config/voxeldash/accounts.properties");
        host.line("op Steve");
        host.line("Steve: /voxeldash password hunter2");
        String first = Files.readString(accounts);
        List<Integer> results = List.of(host.line("Steve: /voxeldash password hunter3"),
                host.line("Steve: /voxeldash password   "), host.line("Alex: /voxeldash password x"), host.line("voxeldash password x"));
        String second = Files.readString(accounts);

        // Compared whole, so any extra or reordered console line fails the test.
        assertEquals("""
                [Server] Made Steve a server operator
                [Steve] Dashboard password for Steve has been set.
                [Steve] Dashboard password for Steve has been set.
                [Steve] The password must not be blank.
                [Alex] Only operators can set a dashboard password.
                [Server] This command can only be used by a player.
                """, output.toString());
        // Every player command returns 1, even when blank or refused, while the console command
        // returns 0.
        assertEquals(List.of(1, 1, 1, 0), results);
        // After the header, Steve's value must be two runs of Base64-like characters joined by an
        // escaped colon, as Properties.store writes it. The new password must change the file.
        assertTrue(second.matches("(?s)#.*\nSteve=[\\w+/\\\\=]+\\\\:[\\w+/\\\\=]+\n") && !second.equals(first), second);
        // Neither password text may appear in the file.
        assertFalse(first.contains("hunter") || second.contains("hunter"));
    }
}
