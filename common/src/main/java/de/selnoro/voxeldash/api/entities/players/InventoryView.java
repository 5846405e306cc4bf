/*
 * A labelled container of item entries; the list starts empty and callers append to it after
 * construction.
 */
package de.selnoro.voxeldash.api.entities.players;

import java.util.ArrayList;
import java.util.List;

public class InventoryView {
    public final String type;
    public final boolean supported;
    public final List<InventoryItem> items = new ArrayList<>();

    public InventoryView(String type, boolean supported) {
        this.type = type;
        this.supported = supported;
    }
}
