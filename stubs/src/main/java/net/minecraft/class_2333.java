// Stand-in for Minecraft's EndPortalFrameBlock (intermediary class_2333): facing and eye.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2333 extends class_2248 {
    /** FACING */
    public static final class_2753 field_10954 = new class_2753("facing");
    /** EYE */
    public static final class_2746 field_10958 = new class_2746("eye");

    public class_2333() {
        super(true, Set.of(), Map.of(field_10954, class_2350.NORTH, field_10958, false));
    }
}
