/*
 * Creates one VersionCompat at class load and hands it out through compat().
 */
package de.selnoro.voxeldash.util;

public final class ForgeUtil {

    private static final ForgeCompat COMPAT = new VersionCompat();

    private ForgeUtil() {
    }

    public static ForgeCompat compat() {
        return COMPAT;
    }
}
