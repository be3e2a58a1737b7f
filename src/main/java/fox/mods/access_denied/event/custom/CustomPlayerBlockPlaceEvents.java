/*
 * Declares an after-block-placed event: listeners register on AFTER, and whoever fires it calls
 * the invoker once, which hands world, player, position, state and block entity to every listener
 * in array order.
 */
package fox.mods.access_denied.event.custom;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class CustomPlayerBlockPlaceEvents {

    private CustomPlayerBlockPlaceEvents() {
    }

    @FunctionalInterface
    public interface After {
        void access_denied$afterBlockPlaced(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }

    /**
     * Same array-backed pattern as CustomEntityEvents; called by BlockPlacementMixin when a block
     * item is used.
     */
    public static final Event<After> AFTER = EventFactory.createArrayBacked(
            After.class,
            listeners -> (world, player, pos, state, blockEntity) -> {
                // There is no early exit or result: each listener runs, though an exception thrown
                // by one stops the rest.
                for (After event : listeners) {
                    event.access_denied$afterBlockPlaced(world, player, pos, state, blockEntity);
                }
            }
    );
}
