// Stand-in for Minecraft's Registries (intermediary class_7923), holding the stand-in game's
// blocks, items, entity types and status effects.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_7923 {
    /** STATUS_EFFECT */
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_5321.ofRegistry(class_2960.method_60654("mob_effect")));
    /** BLOCK */
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_5321.ofRegistry(class_2960.method_60654("block")), "air");
    /** ENTITY_TYPE */
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_5321.ofRegistry(class_2960.method_60654("entity_type")), "pig");
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_5321.ofRegistry(class_2960.method_60654("item")), "air");

    static {
        block("air", new class_2248(false, Set.of(), Map.of()));
        for (String solid : new String[]{"stone", "dirt", "obsidian"})
            field_41178.register(id(solid), new class_1747(block(solid, new class_2248(true, Set.of(), Map.of()))));
        for (String portal : new String[]{"nether_portal", "end_portal", "end_gateway"})
            block(portal, new class_2248(false, Set.of(class_3481.field_21780), Map.of()));
        // No item is registered for end_portal_frame, so looking up that item id gives the default
        // air, whereas Minecraft has an end_portal_frame item.
        block("end_portal_frame", new class_2333());
        for (String item : new String[]{"air", "ender_eye", "diamond", "stick", "fishing_rod"})
            field_41178.register(id(item), new class_1792());
        for (String type : new String[]{"player", "zombie", "pig", "item", "fishing_bobber"})
            field_41177.register(id(type), new class_1299<>());
        for (String effect : new String[]{"speed", "strength", "instant_health", "night_vision"})
            field_41174.register(id(effect), new class_1291());
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    private static class_2248 block(String path, class_2248 block) {
        return field_41175.register(id(path), block);
    }
}
