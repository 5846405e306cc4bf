// Stand-in for Minecraft's EnderChestInventory.
package net.minecraft;

import java.util.Collections;
import java.util.List;

public class class_1730 {

    private final List<class_1799> stacks = class_1661.emptySlots(27);

    public int method_5439() { return stacks.size(); }

    /**
     * Bad slots throw here, unlike Minecraft's empty stack.
     */
    public class_1799 method_5438(int slot) { return stacks.get(slot); }

    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    public void method_5448() { Collections.fill(stacks, class_1799.field_8037); }
}
