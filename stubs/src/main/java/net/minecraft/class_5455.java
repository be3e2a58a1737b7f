// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the world's registries
// (dimension types and biomes) by registry key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /** The vanilla dimension types and a few biomes. */
    public static class_5455 vanilla() {
        class_5455 manager = new class_5455();
        class_2378<class_2874> types = new class_2378<>(class_7924.field_41241);
        for (String id : new String[]{"overworld", "overworld_caves", "the_nether", "the_end"})
            types.register(class_2960.method_60655("minecraft", id), new class_2874());
        class_2378<class_1959> biomes = new class_2378<>(class_7924.field_41236);
        for (String id : new String[]{"plains", "desert", "forest", "nether_wastes", "the_end"})
            biomes.register(class_2960.method_60655("minecraft", id), new class_1959());
        manager.registries.put(class_7924.field_41241, types);
        manager.registries.put(class_7924.field_41236, biomes);
        return manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {
        // A registry not held here makes require throw NullPointerException, where Minecraft
        // throws IllegalStateException.
        return (class_7225.class_7226<T>) class_7225.require(registries.get(registryRef), registryRef);
    }
}
