/*
 * Declares two Fabric array-backed events, JUMP and FISHED, which the mixins fire through their
 * invokers. Each invoker passes the entity to every registered listener in turn, so registering a
 * callback is all a consumer needs to be told about jumps or fishing retrievals.
 */
package fox.mods.access_denied.event.custom;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public final class CustomEntityEvents {

    private CustomEntityEvents() {
    }

    @FunctionalInterface
    public interface EntityJumps {
        void access_denied$jump(class_1309 entity);
    }

    @FunctionalInterface
    public interface ItemFished {
        void access_denied$fished(class_1297 entity);
    }

    /**
     * When no listeners are registered the loop runs zero times, so firing JUMP does nothing.
     */
    public static final Event<EntityJumps> JUMP = EventFactory.createArrayBacked(
            EntityJumps.class,
            listeners -> entity -> {
                for (EntityJumps event : listeners) {
                    event.access_denied$jump(entity);
                }
            }
    );

    public static final Event<ItemFished> FISHED = EventFactory.createArrayBacked(
            ItemFished.class,
            listeners -> entity -> {
                for (ItemFished event : listeners) {
                    event.access_denied$fished(entity);
                }
            }
    );

}
