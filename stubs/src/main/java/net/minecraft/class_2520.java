// Stand-in for Minecraft's NbtElement (intermediary class_2520): a value stored in NBT.
package net.minecraft;

public interface class_2520 {
    /** The NBT type id (10 is a compound). */
    byte getType();

    class_2520 copy();
}
