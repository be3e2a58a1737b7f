// Stand-in for Minecraft's PlayerAdvancementTracker (intermediary class_2985): which advancements a
// player has done.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2985 {
    private final Set<class_8779> done = new HashSet<>();

    public void grant(class_8779 advancement) { done.add(advancement); }

    /** getProgress */
    public class_167 method_12882(class_8779 advancement) {
        return new class_167(advancement != null && done.contains(advancement));
    }
}
