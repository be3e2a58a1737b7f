/*
 * On each CustomEntityEvents.FISHED event, a class_1657 entity gains one timesFished and has its
 * attached variables synced.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.event.custom.CustomEntityEvents;
import fox.mods.access_denied.network.ModVariables;

import net.minecraft.class_1657;

public class PlayerFishes {

    public static void register() {
        CustomEntityEvents.FISHED.register(entity -> {
            // Null entities and non-class_1657 entities are ignored.
            if (entity == null)
                return;
            if (entity instanceof class_1657) {
                entity.getAttached(ModVariables.PLAYER_VARIABLES).timesFished += 1;
                entity.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
            }
        });
    }
}
