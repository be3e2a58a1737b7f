// Stand-in for Minecraft's BlockTags (intermediary class_3481).
package net.minecraft;

public class class_3481 {
    /** PORTALS: nether portal, end portal and end gateway */
    public static final class_6862<class_2248> field_21780 = new class_6862<>(class_2960.method_60654("portals"));
}
