// Stand-in for Minecraft's Blocks (intermediary class_2246). The others are in Registries.BLOCK.
package net.minecraft;

public class class_2246 {
    /** END_PORTAL_FRAME */
    public static final class_2248 field_10398 = class_7923.field_41175.method_10223(class_2960.method_60654("end_portal_frame"));
}
