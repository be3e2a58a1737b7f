/*
 * Reads a player's tracked statistics from the PLAYER_VARIABLES attachment that Fabric stores on
 * the player. Each counter getter fetches the attachment anew and casts its field to int, while
 * the bounty getters hand back the stored maps.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.network.ModVariables;

import java.util.Map;

import net.minecraft.class_1657;

public class FabricPlatformVariables implements IPlatformVariables {
    @Override
    public int blocksBroken(class_1657 player) {
        // The player must already carry the attachment, since getAttached yields null when it is
        // absent and the field read would then throw; the cast narrows the stored value to the int
        // the interface returns.
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).blocksBroken;
    }

    @Override
    public int blocksPlaced(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).blocksPlaced;
    }

    @Override
    public int playerKills(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).playerKills;
    }

    @Override
    public int mobKills(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).mobKills;
    }

    @Override
    public int playTime(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).playTime;
    }

    @Override
    public int deaths(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).deaths;
    }

    @Override
    public int jumps(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).jumps;
    }

    @Override
    public int timesFished(class_1657 player) {
        return (int) player.getAttached(ModVariables.PLAYER_VARIABLES).timesFished;
    }

    @Override
    public Map<String, Integer> mobBounties(class_1657 player) {
        // Returns the map held in the attachment itself, not a copy made here.
        return player.getAttached(ModVariables.PLAYER_VARIABLES).mobBounties;
    }

    @Override
    public Map<String, Integer> blockBounties(class_1657 player) {
        return player.getAttached(ModVariables.PLAYER_VARIABLES).blockBounties;
    }
}
