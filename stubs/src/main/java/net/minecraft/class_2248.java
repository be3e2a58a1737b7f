// Stand-in for Minecraft's Block (intermediary class_2248): whether it is solid, its tags and the
// default values of its properties.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2248 {
    final boolean solid;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState;

    public class_2248(boolean solid, Set<class_6862<class_2248>> tags, Map<class_2769<?>, Comparable<?>> properties) {
        this.solid = solid;
        this.tags = tags;
        this.defaultState = new class_2680(this, properties);
    }

    /** getDefaultState */
    public class_2680 method_9564() { return defaultState; }

    /** getName */
    public class_5250 method_9518() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return class_2561.method_43471("block." + id.method_12836() + "." + id.method_12832());
    }

    /** asItem: the item registered under the same id, or air */
    public class_1792 method_8389() {
        // Gives null, not air, when no item shares the id.
        return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this));
    }
}
