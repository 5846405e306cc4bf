// Stands in for Fabric Loader's ModMetadata: a mod's id, name and version.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public record ModMetadata(String getId, String getName, Version getVersion) {
}
