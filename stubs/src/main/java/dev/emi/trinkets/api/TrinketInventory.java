// Stand-in for the Trinkets mod's TrinketInventory: the stacks of one trinket slot type.
package dev.emi.trinkets.api;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class TrinketInventory implements class_1263 {
    private final class_2371<class_1799> stacks;

    public TrinketInventory(int size) {
        stacks = class_2371.ofSize(size, class_1799.field_8037);
    }

    public class_1799 getStack(int slot) { return stacks.get(slot); }

    /** setStack */
    @Override
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    public int size() { return stacks.size(); }
}
