// Stand-in for Minecraft's World (intermediary class_1937): block states by position, entities and
// one biome for the whole world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final boolean client;
    private final class_5455 registries;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private class_5321<class_1959> biome = class_5321.method_29179(class_7924.field_41236, class_2960.method_60654("plains"));

    public class_1937(class_5321<class_1937> key, boolean client, class_5455 registries) {
        this.key = key;
        this.client = client;
        this.registries = registries;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() { return key; }

    /** isClient */
    public boolean method_8608() { return client; }

    /** getRegistryManager */
    public class_5455 method_30349() { return registries; }

    /** getBlockState: air where nothing was set */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_7923.field_41175.method_10223(class_2960.method_60654("air")).method_9564();
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) { return null; }

    /** setBlockState */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored and the result is always true, while World.setBlockState returns
        // false when nothing changed.
        blocks.put(pos, state);
        return true;
    }

    /** breakBlock: false when there was only air */
    public boolean method_22352(class_2338 pos, boolean drop) {
        // The drop flag is ignored and no items spawn, whereas World.breakBlock drops the block's
        // items when that flag is true.
        return blocks.remove(pos) != null;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public void setBiome(class_2960 id) { biome = class_5321.method_29179(class_7924.field_41236, id); }

    /** getBiome */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return method_30349().method_46762(class_7924.field_41236).method_46746(biome).orElseThrow();
    }
}
