/*
 * After each placement reported by CustomPlayerBlockPlaceEvents.AFTER, adds one to the placer's
 * blocksPlaced and syncs the attached variables.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.event.custom.CustomPlayerBlockPlaceEvents;
import fox.mods.access_denied.network.ModVariables;

public class BlockIsPlaced {

    public static void register() {
        CustomPlayerBlockPlaceEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Events with no player are ignored.
            if (player == null)
                return;
            player.getAttached(ModVariables.PLAYER_VARIABLES).blocksPlaced += 1;
            player.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(player);
        });
    }
}
