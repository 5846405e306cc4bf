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

/**
 * The loader-neutral core that each VoxelDashMod creates on its config directory. It keeps the
 * dashboard accounts in config/voxeldash/accounts.properties as name = salt:hash.
 */
public class VoxelDashLoader {

    private static final int HASH_ITERATIONS = 65536;

    private final Path accountsFile;

    public VoxelDashLoader(Path configDir) {
        this.accountsFile = configDir.resolve("voxeldash").resolve("accounts.properties");
    }

    public synchronized void setPassword(String username, String password) throws IOException {
        Properties accounts = new Properties();
        if (Files.exists(accountsFile)) {
            try (Reader reader = Files.newBufferedReader(accountsFile)) {
                accounts.load(reader);
            }
        }
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        Base64.Encoder base64 = Base64.getEncoder();
        accounts.setProperty(username, base64.encodeToString(salt) + ":" + base64.encodeToString(hash(password, salt)));
        Files.createDirectories(accountsFile.getParent());
        try (Writer writer = Files.newBufferedWriter(accountsFile)) {
            accounts.store(writer, "VoxelDash dashboard accounts");
        }
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2WithHmacSHA256 is not available", e);
        }
    }
}
