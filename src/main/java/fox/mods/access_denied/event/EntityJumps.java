/*
 * On each CustomEntityEvents.JUMP event, adds one to a class_1657 entity's jumps counter and syncs
 * its attached variables.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.event.custom.CustomEntityEvents;
import fox.mods.access_denied.network.ModVariables;

import net.minecraft.class_1657;

public class EntityJumps {

    public static void register() {
        CustomEntityEvents.JUMP.register(entity -> {
            // Jumpers that are not class_1657 fall through with no change.
            if (entity instanceof class_1657) {
                if (entity == null)
                    return;
                entity.getAttached(ModVariables.PLAYER_VARIABLES).jumps += 1;
                entity.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
            }
        });
    }
}
