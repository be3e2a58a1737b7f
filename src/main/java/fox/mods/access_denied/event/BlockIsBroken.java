/*
 * After each block a player breaks, raises two counters in the player's attached PLAYER_VARIABLES:
 * the total blocksBroken, and a per-block tally in blockBounties keyed by the block's registry id
 * string.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.ModVariables;

import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2248;
import net.minecraft.class_7923;

public class BlockIsBroken {

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (player == null)
                return;
            player.getAttached(ModVariables.PLAYER_VARIABLES).blocksBroken += 1;
            // Synced here and again after the bounty update, so the client gets the new total
            // before the tally changes.
            player.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(player);
            Map<String, Integer> blockBounties = (player.getAttached(ModVariables.PLAYER_VARIABLES)).blockBounties;
            class_2248 block = state.method_26204();
            String blockId = class_7923.field_41175.method_10221(block).toString();
            // Inkrementiere den Zähler für den Block
            int currentCount = blockBounties.getOrDefault(blockId, 0);
            // A block not yet in the map counts from 0, so its first break stores 1.
            blockBounties.put(blockId, currentCount + 1);
            player.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(player);
        });
    }
}
