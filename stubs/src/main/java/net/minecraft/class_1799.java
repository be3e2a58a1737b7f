// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 getItem() { return method_7960() ? class_1802.field_8162 : item; }

    public int getCount() { return method_7960() ? 0 : count; }

    /** isEmpty */
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    /** isOf */
    public boolean method_31574(class_1792 other) { return getItem() == other; }

    /** decrement */
    public void method_7934(int amount) {
        if (this != field_8037) count -= amount;
    }

    /** encode: the item's id and the count */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        // An empty stack encodes here as air with count 0, while the game's ItemStack.encode
        // throws for an empty stack.
        class_2487 nbt = new class_2487();
        nbt.putString("id", class_7923.field_41178.method_10221(getItem()).toString());
        nbt.method_10569("count", getCount());
        return nbt;
    }
}
