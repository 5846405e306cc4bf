/*
 * Stores dashboard passwords as salted PBKDF2-HMAC-SHA256 hashes. setPassword reads the whole
 * properties file, adds or replaces one entry and rewrites the file. Calls on one loader hold its
 * lock, so they cannot interleave.
 */
package de.selnoro.voxeldash;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** The loader-neutral core: keeps the dashboard accounts in config/voxeldash/accounts.properties as name=salt:hash. */
public class VoxelDashLoader {

    private final Path accountsFile;

    public VoxelDashLoader(Path configDir) {
        this.accountsFile = configDir.resolve("voxeldash/accounts.properties");
    }

    public synchronized void setPassword(String username, String password) throws IOException, GeneralSecurityException {
        Properties accounts = new Properties();
        // A missing file starts an empty set, so the first call creates a file holding one
        // account.
        if (Files.exists(accountsFile)) {
            try (Reader reader = Files.newBufferedReader(accountsFile)) {
                accounts.load(reader);
            }
        }
        // Each call draws a fresh 16-byte salt, so the same password stores differently each time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // 65536 iterations with a 256-bit key length give a 32-byte hash.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
        Base64.Encoder base64 = Base64.getEncoder();
        accounts.setProperty(username, base64.encodeToString(salt) + ":" + base64.encodeToString(hash));
        // Parents are created first so writing works on a fresh config directory.
        Files.createDirectories(accountsFile.getParent());
        try (Writer writer = Files.newBufferedWriter(accountsFile)) {
            // All accounts loaded above are written back, because the writer truncates the file.
            accounts.store(writer, null);
        }
    }
}
