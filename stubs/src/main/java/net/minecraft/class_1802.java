// Stand-in for Minecraft's Items (intermediary class_1802). The others are in Registries.ITEM.
package net.minecraft;

public class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = class_7923.field_41178.method_10223(class_2960.method_60654("air"));
    /** ENDER_EYE */
    public static final class_1792 field_8449 = class_7923.field_41178.method_10223(class_2960.method_60654("ender_eye"));
}
