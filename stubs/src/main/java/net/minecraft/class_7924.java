// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): keys of the dynamic registries.
package net.minecraft;

public class class_7924 {
    /** BIOME */
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(class_2960.method_60654("worldgen/biome"));
    /** DIMENSION_TYPE */
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.ofRegistry(class_2960.method_60654("dimension_type"));
    /** WORLD: the keys of the worlds */
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry(class_2960.method_60654("dimension"));
}
