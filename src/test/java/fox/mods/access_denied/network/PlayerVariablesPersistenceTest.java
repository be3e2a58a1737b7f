/*
 * Checks the per-player stats attached under ModVariables.PLAYER_VARIABLES. Stats written with
 * writeNbt come back through readNbt, a respawn copies them to the new player object, and the
 * client copy matches the server after a join, a respawn or a sync request. fill gives every field
 * a distinct value from a base, and values flattens all fields and both bounty maps into one list,
 * so a single assertEquals compares everything.
 */
package fox.mods.access_denied.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.network.ModVariables.PlayerVariables;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stats stay with the player: saved and loaded, carried over on respawn, sent to the client. */
class PlayerVariablesPersistenceTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void savedStatsLoadWithThePlayerAndReachItsClientOnJoin() {
        class_3222 player = server.join("Saved", 0);
        fill(vars(player), 1);
        // Saves the filled stats before a second player with the same name joins.
        class_2487 saved = player.writeNbt(new class_2487());

        // The new player loads the saved tag and is joined to the client inside the callback, so
        // what the client sees on join is the loaded values.
        class_3222 rejoined = server.join("Saved", 0, fresh -> {
            fresh.readNbt(saved);
            class_310.method_1551().joinAs(fresh);
        });

        assertEquals(values(vars(player)), values(vars(rejoined)));
        // The client-side copy must equal the server's values too.
        assertEquals(values(vars(player)), values(vars(class_310.method_1551().field_1724)));
    }

    @Test
    void respawnCarriesStatsToTheNewPlayerAndItsClient() {
        class_746 client = TestGame.joinWithClient("Reborn", 0);
        fill(vars(client.serverPlayer), 2); // set without a sync: only the respawn sends them

        // The second argument is false in this respawn.
        class_3222 respawned = server.respawn(client.serverPlayer, false);

        // A respawn creates a new player object, so its stats must have been carried over rather
        // than shared.
        assertNotSame(client.serverPlayer, respawned);
        assertEquals(values(vars(client.serverPlayer)), values(vars(respawned)));
        // The client copy matches even though fill sent nothing, so the respawn itself must have
        // delivered the values.
        assertEquals(values(vars(client.serverPlayer)), values(vars(client)));
    }

    @Test
    void syncRequestIsAnsweredWithTheServersValues() {
        class_746 client = TestGame.joinWithClient("Asker", 0);
        fill(vars(client.serverPlayer), 3);
        List<Object> serverValues = values(vars(client.serverPlayer));
        // The client claims values from base 40, which all differ from the server's base-3 values.
        PlayerVariables claimed = new PlayerVariables();
        fill(claimed, 40);

        ClientPlayNetworking.send(new ModVariables.PlayerVariablesSyncMessage(claimed));

        // The values sent by the client are not stored on the server.
        assertEquals(serverValues, values(vars(client.serverPlayer)), "the server keeps its values");
        // The reply overwrites the client copy with the server's base-3 values.
        assertEquals(serverValues, values(vars(client)));
    }

    /** Distinct values from base on in every field. */
    private static void fill(PlayerVariables v, int base) {
        v.blocksBroken = base;
        v.blocksPlaced = base + 1;
        v.playerKills = base + 2;
        v.mobKills = base + 3;
        // The fraction makes playTime a double that is not a whole number, so rounding on save or
        // load would show up.
        v.playTime = base + 4.25;
        v.deaths = base + 5;
        v.jumps = base + 6;
        v.timesFished = base + 7;
        // Two mob ids and one block id, so both maps are compared with more than one key where
        // possible.
        v.mobBounties.put("minecraft:zombie", base + 8);
        v.mobBounties.put("minecraft:pig", base + 9);
        v.blockBounties.put("minecraft:stone", base + 10);
    }

    private static List<Object> values(PlayerVariables v) {
        // Map.copyOf snapshots the live maps, so later changes cannot alter a captured list, and
        // maps compare by content.
        return List.of(v.blocksBroken, v.blocksPlaced, v.playerKills, v.mobKills, v.playTime, v.deaths, v.jumps, v.timesFished,
                Map.copyOf(v.mobBounties), Map.copyOf(v.blockBounties));
    }

    private static PlayerVariables vars(class_1297 player) {
        // Creates the attachment if it is missing, so a new player gets default stats rather than
        // null.
        return player.getAttachedOrCreate(ModVariables.PLAYER_VARIABLES);
    }
}
