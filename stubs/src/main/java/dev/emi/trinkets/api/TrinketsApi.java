// Stand-in for the Trinkets mod's TrinketsApi: each living entity's trinket component.
package dev.emi.trinkets.api;

import net.minecraft.class_1309;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

public final class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    private TrinketsApi() {}

    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        // Never empty here; Trinkets gives an empty Optional for entities without a component.
        return Optional.of(COMPONENTS.computeIfAbsent(entity, e -> new TrinketComponent()));
    }
}
