/*
 * Handles the set-password command: rejects non-operators and blank passwords, otherwise stores
 * the password through the loader. Every outcome, including a failed save, is reported through
 * reply.
 */
package de.selnoro.voxeldash.command;

import de.selnoro.voxeldash.VoxelDashLoader;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.function.Consumer;

public final class PasswordCommandLogic {

    private PasswordCommandLogic() {
    }

    public static void handle(VoxelDashLoader loader, String username, boolean isOp, String password,
                              Consumer<String> reply) {
        if (!isOp) {
            reply.accept("Only operators can set a dashboard password.");
            return;
        }
        // isBlank rejects both an empty and a whitespace-only password such as "   "; password
        // must not be null.
        if (password.isBlank()) {
            reply.accept("The password must not be blank.");
            return;
        }
        try {
            loader.setPassword(username, password);
            reply.accept("Dashboard password for " + username + " has been set.");
        } catch (IOException | GeneralSecurityException e) {
            reply.accept("The password could not be saved: " + e.getMessage());
        }
    }
}
