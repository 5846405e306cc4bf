package de.selnoro.voxeldash.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnoro.voxeldash.VoxelDashLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PasswordCommandLogicTest {

    @TempDir
    Path configDir;

    private final List<String> replies = new ArrayList<>();

    @Test
    void operatorPasswordIsStoredHashedAndReplacedOnASecondCall() throws Exception {
        VoxelDashLoader loader = new VoxelDashLoader(configDir);
        Path accounts = configDir.resolve("voxeldash/accounts.properties");
        PasswordCommandLogic.handle(loader, "Steve", true, "hunter2", replies::add);
        String first = Files.readString(accounts);
        PasswordCommandLogic.handle(loader, "Steve", true, "hunter3", replies::add);
        String second = Files.readString(accounts);

        assertEquals(List.of("Dashboard password for Steve has been set.", "Dashboard password for Steve has been set."), replies);
        assertTrue(second.matches("(?s).*\nSteve=[\\w+/\\\\=]+\\\\:[\\w+/\\\\=]+\n") && !second.equals(first), second);
        assertFalse(first.contains("hunter") || second.contains("hunter"));
    }

    @Test
    void nonOperatorsAndBlankPasswordsAreRefusedAndNothingIsStored() {
        VoxelDashLoader loader = new VoxelDashLoader(configDir);
        PasswordCommandLogic.handle(loader, "Alex", false, "hunter2", replies::add);
        PasswordCommandLogic.handle(loader, "Steve", true, "   ", replies::add);

        assertEquals(List.of("Only operators can set a dashboard password.", "The password must not be blank."), replies);
        assertFalse(Files.exists(configDir.resolve("voxeldash")));
    }
}
