// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null, 0);

    final class_1792 item;
    int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    public int method_7919() { return damage; }

    public int method_7936() { return item.maxDamage(); }

    /**
     * Only the item's own flag counts here; Minecraft also gives enchanted stacks a glint.
     */
    public boolean method_7942() { return item.glint(); }

    public void method_7974(int damage) { this.damage = damage; }
}
