// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_1661 {

    public final List<class_1799> field_7547 = emptySlots(36);
    public final List<class_1799> field_7548 = emptySlots(4);
    public final List<class_1799> field_7544 = emptySlots(1);

    static List<class_1799> emptySlots(int size) { return Arrays.asList(Collections.nCopies(size, class_1799.field_8037).toArray(new class_1799[0])); }

    // Fills stacks of the same item first, then empty main slots; returns whether all of it fit.
    public boolean method_7394(class_1799 stack) {
        // Only main slots are searched here; Minecraft first tops up a matching stack in the
        // selected slot or the offhand.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 1 && slot.method_7960()) {
                    field_7547.set(i, slot = stack.method_7972());
                    slot.count = 0;
                }
                if (slot.item == stack.item && slot.method_7919() == stack.method_7919()) {
                    int moved = Math.min(stack.count, stack.item.maxCount() - slot.count);
                    slot.count += moved;
                    stack.count -= moved;
                }
            }
        }
        return stack.method_7960();
    }

    public void method_5448() {
        for (List<class_1799> slots : List.of(field_7547, field_7548, field_7544)) Collections.fill(slots, class_1799.field_8037);
    }
}
