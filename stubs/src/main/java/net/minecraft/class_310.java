// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's player and world.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }
}
