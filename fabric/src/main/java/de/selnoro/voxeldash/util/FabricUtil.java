/*
 * Exposes one shared VersionCompat, created at class initialization, as FabricCompat.
 */
package de.selnoro.voxeldash.util;

public final class FabricUtil {

    private static final FabricCompat COMPAT = new VersionCompat();

    private FabricUtil() {
    }

    public static FabricCompat compat() {
        return COMPAT;
    }
}
