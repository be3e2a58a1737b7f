/*
 * At the end of every server tick, adds play time to each player listed by
 * method_3760().method_14571() and syncs that player's attached variables, so each player is
 * synced once per tick.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.ModVariables;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class PlayerTickUpdate {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // update every tick for every player
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player == null)
                    return;
                // Twenty ticks add 1.0 in total, since 20 × 0.05 = 1.0.
                player.getAttached(ModVariables.PLAYER_VARIABLES).playTime += 0.05;
                player.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(player);
            }
        });
    }
}
