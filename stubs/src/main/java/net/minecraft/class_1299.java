// Stand-in for Minecraft's EntityType (intermediary class_1299).
package net.minecraft;

import java.util.Optional;

/**
 * Unlike EntityType, this holds no fields: its id and translation key come from a lookup in the
 * entity type registry on each call.
 */
public class class_1299<T> {
    /** PLAYER */
    public static final class_1299<?> PLAYER = byId("player");
    public static final class_1299<?> ITEM = byId("item");
    public static final class_1299<?> FISHING_BOBBER = byId("fishing_bobber");

    private static class_1299<?> byId(String path) {
        return class_7923.field_41177.method_10223(class_2960.method_60655("minecraft", path));
    }

    /** get: the type registered under the id, if any */
    public static Optional<class_1299<?>> method_5898(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        if (parsed == null) return Optional.empty();
        class_1299<?> type = class_7923.field_41177.method_10223(parsed);
        return class_7923.field_41177.method_10221(type).equals(parsed) ? Optional.of(type) : Optional.empty();
    }

    /** getTranslationKey */
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.method_12836() + "." + id.method_12832();
    }
}
