/*
 * Plays actions on the server and checks the stat counters in each player's attached variables, on
 * both the server player and its client player, so each counter must be both counted and synced.
 * Tests share the server and the overworld; each test joins its own player so the counts start
 * apart.
 */
package fox.mods.access_denied.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.network.ModVariables;
import fox.mods.access_denied.network.ModVariables.PlayerVariables;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stats counted on the server, each change reaching the player's client. */
class PlayerStatsTest {
    private static MinecraftServer server;
    /**
     * The overworld, where every block and mob in these tests is made.
     */
    private static class_1937 world;

    @BeforeAll
    static void start() {
        server = TestGame.start();
        world = server.getOverworld();
    }

    @Test
    void brokenBlocksCountInTotalAndByIdAndPlacedBlocksCount() {
        class_746 client = TestGame.joinWithClient("Builder", 0);
        class_3222 player = client.serverPlayer;
        class_1747 stone = (class_1747) class_7923.field_41178.method_10223(class_2960.method_60654("stone"));
        stone.method_7884(new class_1838(world, player, new class_2338(0, 64, 1)));
        // The same position twice: only the first placement counts, so blocksPlaced ends at 1.
        stone.method_7884(new class_1838(world, player, new class_2338(0, 64, 1))); // taken: fails
        for (String id : new String[]{"stone", "dirt", "stone"}) {
            class_2338 pos = new class_2338(0, 64, 0);
            // The block is set again at (0, 64, 0) before each break, so three breaks give
            // blocksBroken 3 and bounties stone 2, dirt 1 under namespaced ids.
            world.method_8652(pos, class_7923.field_41175.method_10223(class_2960.method_60654(id)).method_9564(), 3);
            player.breakBlock(pos);
        }

        // The client copy is checked too, so a count that is kept but not sent fails.
        for (PlayerVariables v : List.of(vars(player), vars(client))) {
            assertEquals(3.0, v.blocksBroken);
            assertEquals(Map.of("minecraft:stone", 2, "minecraft:dirt", 1), v.blockBounties);
            assertEquals(1.0, v.blocksPlaced);
        }
    }

    @Test
    void deathsGoToTheVictimAndKillsToThePlayerWhoKilled() {
        class_746 victimClient = TestGame.joinWithClient("Victim", 0);
        class_746 killerClient = TestGame.joinWithClient("Killer", 0);
        class_3222 victim = victimClient.serverPlayer, killer = killerClient.serverPlayer;
        class_1309 zombie = mob("zombie");

        // Victim dies three times, by killer, by no source and by a zombie: deaths 3, and only the
        // first counts as a kill for killer.
        victim.method_6078(new class_1282(killer));
        victim.method_6078(new class_1282(null));
        victim.method_6078(new class_1282(zombie));
        // Killer then kills two zombies and a pig, giving mobKills 3 and bounties zombie 2, pig 1;
        // the pigs killed by a zombie or by no source count for nobody.
        mob("zombie").method_6078(new class_1282(killer));
        mob("zombie").method_6078(new class_1282(killer));
        mob("pig").method_6078(new class_1282(killer));
        mob("pig").method_6078(new class_1282(zombie));
        mob("pig").method_6078(new class_1282(null));

        // Dying adds nothing to the victim's own kills or bounties.
        for (PlayerVariables v : List.of(vars(victim), vars(victimClient))) {
            assertEquals(List.of(3.0, 0.0, 0.0), List.of(v.deaths, v.playerKills, v.mobKills));
            assertEquals(Map.of(), v.mobBounties);
        }
        for (PlayerVariables v : List.of(vars(killer), vars(killerClient))) {
            assertEquals(List.of(0.0, 1.0, 3.0), List.of(v.deaths, v.playerKills, v.mobKills));
            assertEquals(Map.of("minecraft:zombie", 2, "minecraft:pig", 1), v.mobBounties);
        }
    }

    @Test
    void jumpsAndCaughtFishCountForPlayersOnly() {
        class_746 client = TestGame.joinWithClient("Angler", 0);
        class_3222 player = client.serverPlayer;
        class_1309 zombie = mob("zombie");
        class_1799 rod = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("fishing_rod")));

        player.method_6043();
        player.method_6043();
        // The zombie's call must not count, so jumps stays at 2.
        zombie.method_6043();
        class_1536 bobber = new class_1536(player, world);
        // Reeling in with nothing hooked adds nothing; after hookFish the second call makes
        // timesFished 1, and the zombie's bobber adds nothing.
        bobber.method_6957(rod); // nothing on the hook
        bobber.hookFish();
        bobber.method_6957(rod);
        class_1536 zombieBobber = new class_1536(zombie, world);
        zombieBobber.hookFish();
        zombieBobber.method_6957(rod);

        for (PlayerVariables v : List.of(vars(player), vars(client)))
            assertEquals(List.of(2.0, 1.0), List.of(v.jumps, v.timesFished));
    }

    @Test
    void playTimeGrowsByATwentiethOfASecondEachTick() {
        class_746 client = TestGame.joinWithClient("Idle", 0);
        // The starting value is read rather than assumed to be zero.
        double before = vars(client.serverPlayer).playTime;

        // 40 ticks at 0.05 each add 2.0; the 1e-9 tolerance absorbs rounding from summing 0.05.
        for (int i = 0; i < 40; i++) server.tick();

        assertEquals(before + 40 * 0.05, vars(client.serverPlayer).playTime, 1e-9);
        assertEquals(before + 40 * 0.05, vars(client).playTime, 1e-9);
    }

    private static class_1309 mob(String id) {
        // Looked up by id in class_7923.field_41177 and placed in the shared world.
        return new class_1309(class_7923.field_41177.method_10223(class_2960.method_60654(id)), world);
    }

    private static PlayerVariables vars(class_1297 player) {
        // Works for both the server and the client player, as the assertions read the same
        // attachment from each.
        return player.getAttached(ModVariables.PLAYER_VARIABLES);
    }
}
