// Stand-in for Minecraft's Registry (intermediary class_2378): values by id, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(class_2960 id, V value) {
        // A repeated id replaces silently; Minecraft throws on duplicates.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** getId: null for a value that is not registered */
    public class_2960 method_10221(T value) { return ids.get(value); }

    /** get: null for an unknown id */
    public T method_10223(class_2960 id) { return byId.get(id); }

    /** getEntry: the value with its key */
    public class_6880<T> method_47983(T value) {
        return new class_6880.class_6883<>(class_5321.method_29179(key, method_10221(value)), value);
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() {
        return byId.entrySet().stream().map(e -> new class_6880.class_6883<>(class_5321.method_29179(key, e.getKey()), e.getValue()));
    }
}
