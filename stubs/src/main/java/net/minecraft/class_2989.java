// Stand-in for Minecraft's ServerAdvancementLoader (intermediary class_2989): the server's
// advancements by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_8779 add(class_2960 id, class_2561 title) {
        class_8779 entry = new class_8779(id, new class_161(title));
        advancements.put(id, entry);
        return entry;
    }

    /** get: null for an unknown id */
    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }
}
