package de.selnoro.voxeldash.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selnoro.voxeldash.VoxelDashLoader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PasswordCommandLogicTest {

    @TempDir
    Path configDir;

    private final List<String> replies = new ArrayList<>();

    private Path accountsFile() {
        return configDir.resolve("voxeldash/accounts.properties");
    }

    private String storedHash(String username) throws IOException {
        Properties accounts = new Properties();
        try (Reader reader = Files.newBufferedReader(accountsFile())) {
            accounts.load(reader);
        }
        return accounts.getProperty(username);
    }

    @Test
    void operatorPasswordIsStoredHashedAndReplacedOnASecondCall() throws IOException {
        VoxelDashLoader loader = new VoxelDashLoader(configDir);
        PasswordCommandLogic.handle(loader, "Steve", true, "hunter2", replies::add);
        String first = storedHash("Steve");
        PasswordCommandLogic.handle(loader, "Steve", true, "hunter3", replies::add);

        assertEquals(List.of("Dashboard password for Steve has been set.",
                "Dashboard password for Steve has been set."), replies);
        assertTrue(first.matches("[A-Za-z0-9+/=]+:[A-Za-z0-9+/=]+"), first);
        assertNotEquals(first, storedHash("Steve"));
        assertFalse(Files.readString(accountsFile()).contains("hunter"));
    }

    @Test
    void nonOperatorsAndBlankPasswordsAreRefusedAndNothingIsStored() {
        VoxelDashLoader loader = new VoxelDashLoader(configDir);
        PasswordCommandLogic.handle(loader, "Alex", false, "hunter2", replies::add);
        PasswordCommandLogic.handle(loader, "Steve", true, "   ", replies::add);

        assertEquals(List.of("Only operators can set a dashboard password.", "The password must not be blank."),
                replies);
        assertFalse(Files.exists(accountsFile()));
    }
}
