// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public class_2248 method_26204() { return block; }

    /** isOf */
    public boolean method_27852(class_2248 other) { return block == other; }

    /** isIn */
    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }

    /** get */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + block);
        return (T) values.get(property);
    }

    /** with */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        // A new instance comes back each time, so equal states are not ==, unlike Minecraft, whose
        // states are shared and compare by identity.
        return new class_2680(block, copy);
    }

    /** blocksMovement */
    public boolean method_51366() { return block.solid; }

    /** isSolid */
    public boolean method_51367() { return block.solid; }
}
