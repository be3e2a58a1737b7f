// Stand-in for Minecraft's Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    /** setStack */
    void method_5447(int slot, class_1799 stack);
}
