/*
 * Per-platform contract for reading a player's tracked statistics: eight integer counters plus two
 * bounty maps.
 */
package fox.mods.access_denied.platform.services;

import java.util.Map;

import net.minecraft.class_1657;

public interface IPlatformVariables {
    int blocksBroken(class_1657 player);
    int blocksPlaced(class_1657 player);
    int playerKills(class_1657 player);
    int mobKills(class_1657 player);
    int playTime(class_1657 player);
    int deaths(class_1657 player);
    int jumps(class_1657 player);
    int timesFished(class_1657 player);
    /**
     * Both bounty maps are keyed by string with integer values; the key format is left to each
     * implementation.
     */
    Map<String, Integer> mobBounties(class_1657 player);
    Map<String, Integer> blockBounties(class_1657 player);
}
