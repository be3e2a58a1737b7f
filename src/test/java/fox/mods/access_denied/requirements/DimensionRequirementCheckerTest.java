/*
 * Asks DimensionRequirementChecker.passedRequirements about the nether for a new player in each
 * test. Before each check, require rewrites the nether file to hold only the fields under test.
 * Stats are set directly on the attached PlayerVariables, on the player or in the inventory, so
 * each kind can be put just below and exactly at its bound. showRequirementMessage is called on
 * the loaded requirement to check the chat text. Passing has a side effect: items marked true are
 * taken.
 */
package fox.mods.access_denied.requirements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.network.ModVariables;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of each requirement kind, asked of the checker for the nether's file. */
class DimensionRequirementCheckerTest {
    private static final String NETHER = "minecraft:the_nether";
    private static MinecraftServer server;
    /**
     * A counter that gives every test's player a new name, so each starts with default stats; it
     * is static because JUnit makes a new instance for each test.
     */
    private static int players;
    private class_3222 player;
    private ModVariables.PlayerVariables vars;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @BeforeEach
    void join() {
        // Names run player0, player1 and so on, in the order the tests run.
        player = server.join("player" + players++, 0);
        vars = player.getAttachedOrCreate(ModVariables.PLAYER_VARIABLES);
    }

    /** Makes the nether's file hold only the given fields. */
    private static void require(String fields) {
        // Builds {"dimension": "minecraft:the_nether", <fields>}, so fields must be valid JSON
        // members separated by commas.
        TestGame.requirements("{\"dimension\": \"" + NETHER + "\", " + fields + "}");
    }

    private boolean passes() {
        return DimensionRequirementChecker.passedRequirements(player, NETHER);
    }

    private static class_1799 stack(String item, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item)), count);
    }

    /**
     * Each bound is a minimum that is met when the value is equal to it. The order is: rewrite the
     * file, set one below and expect a fail, then set it equal and expect a pass.
     */
    private void assertBound(String kind, Object bound, Runnable below, Runnable at) {
        require("\"" + kind + "\": " + bound);
        below.run();
        assertFalse(passes(), kind + " just below its bound");
        at.run();
        assertTrue(passes(), kind + " at its bound");
    }

    @Test
    void eachNumericKindFailsJustBelowItsBoundAndPassesAtIt() {
        assertBound("blocksBroken", 5, () -> vars.blocksBroken = 4, () -> vars.blocksBroken = 5);
        assertBound("blocksPlaced", 5, () -> vars.blocksPlaced = 4, () -> vars.blocksPlaced = 5);
        // The xpLevel bound is compared with field_7520.
        assertBound("xpLevel", 3, () -> player.field_7520 = 2, () -> player.field_7520 = 3);
        assertBound("playerKills", 2, () -> vars.playerKills = 1, () -> vars.playerKills = 2);
        assertBound("mobKills", 7, () -> vars.mobKills = 6, () -> vars.mobKills = 7);
        // 29.95 seconds are 29 whole seconds.
        assertBound("playTime", 30, () -> vars.playTime = 29.95, () -> vars.playTime = 30);
        // Health is a float: 7.4 is below 7.5, and 7.5 meets it.
        assertBound("health", 7.5, () -> player.setHealth(7.4F), () -> player.setHealth(7.5F));
        // deaths is also a minimum, so a player with no deaths fails a bound of 1.
        assertBound("deaths", 1, () -> vars.deaths = 0, () -> vars.deaths = 1);
        assertBound("jumps", 10, () -> vars.jumps = 9, () -> vars.jumps = 10);
        assertBound("timesFished", 3, () -> vars.timesFished = 2, () -> vars.timesFished = 3);
    }

    @Test
    void itemsAreTakenOneAnEntryOnlyWhenTrueAndThePlayerPassesAndAMissingItemFails() {
        var main = player.method_31548().field_7547;
        // Four diamonds in total, split 3 and 1 across slots 0 and 4, plus two sticks.
        main.set(0, stack("minecraft:diamond", 3));
        main.set(4, stack("minecraft:diamond", 1));
        main.set(8, stack("minecraft:stick", 2));

        // The items are there but a later check fails: nothing is taken.
        require("\"itemsKey\": {\"minecraft:diamond\": true, \"minecraft:stick\": false}, \"effects\": {\"minecraft:speed\": 1}");
        // The unmet speed effect fails the check, and slot 0 still holds 3, so no diamond was
        // taken.
        assertFalse(passes());
        assertEquals(3, main.get(0).getCount());

        require("\"itemsKey\": {\"minecraft:diamond\": true, \"minecraft:stick\": false}");
        // Passing takes one diamond, from slot 0 and not from slot 4, while the stick marked false
        // stays.
        assertTrue(passes());
        assertEquals(2, main.get(0).getCount());
        assertEquals(1, main.get(4).getCount());
        assertEquals(2, main.get(8).getCount());

        require("\"itemsKey\": {\"minecraft:stick\": false, \"minecraft:ender_eye\": false}");
        // An ender eye that is absent fails the check even when marked false, although the sticks
        // are present.
        assertFalse(passes());
    }

    @Test
    void effectsNeedTheirLevel() {
        var speed = class_7923.field_41174.method_47983(class_7923.field_41174.method_10223(class_2960.method_60654("minecraft:speed")));
        require("\"effects\": {\"minecraft:speed\": 2}");
        // Without the effect the check fails.
        assertFalse(passes());
        player.addStatusEffect(new class_1293(speed, 200, 0));
        // A third argument of 0 is not enough for level 2.
        assertFalse(passes());
        player.addStatusEffect(new class_1293(speed, 200, 1));
        // A third argument of 1 meets level 2.
        assertTrue(passes());
    }

    @Test
    void advancementsMustBeDoneAndAnUnknownIdCountsAsDone() {
        // Registers test:first only; test:unknown is never registered.
        class_8779 first = server.method_3851().add(class_2960.method_60654("test:first"), class_2561.method_43470("First"));
        require("\"advancements\": [\"test:first\", \"test:unknown\"]");
        assertFalse(passes());
        // Granting the one known advancement is enough, because the unknown id is not required.
        player.method_14236().grant(first);
        assertTrue(passes());
    }

    @Test
    void zeroChanceAndBlankBiomeDimensionAndDatePass() {
        // A chance of 0, an empty biome, a dimension of one space and an empty date are each
        // treated as not set, so nothing blocks the pass.
        require("\"chance\": 0, \"locationBiome\": \"\", \"locationDimension\": \" \", \"date\": \"\"");
        assertTrue(passes());
    }

    @Test
    void biomeAndDimensionAreThePlayersCurrentOnes() {
        require("\"locationBiome\": \"minecraft:desert\"");
        assertFalse(passes());
        // Puts the player's current world in the desert biome, which meets the file's biome.
        player.method_37908().setBiome(class_2960.method_60654("minecraft:desert"));
        assertTrue(passes());

        // The file guards the nether, but the player must stand in the end.
        require("\"locationDimension\": \"minecraft:the_end\"");
        assertFalse(passes());
        // The end has no file here, so this move is not checked, and standing in the end meets
        // locationDimension.
        player.method_5731(new class_5454(server.getWorld("minecraft:the_end"), new class_243(0, 64, 0)));
        assertTrue(passes());
    }

    @Test
    void aPastDateRefusesAndAFutureDateLetsThrough() {
        // Dates are written in this pattern and formatted in UTC.
        DateTimeFormatter utc = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH/mm/ss").withZone(ZoneOffset.UTC);
        // Half an hour either way: a zone other than UTC would move both across now.
        require("\"date\": \"" + utc.format(Instant.now().minus(Duration.ofMinutes(30))) + "\"");
        // The date works as a deadline: once it has passed, the player is refused.
        assertFalse(passes(), "a date in the past");
        require("\"date\": \"" + utc.format(Instant.now().plus(Duration.ofMinutes(30))) + "\"");
        assertTrue(passes(), "a date in the future");
    }

    @Test
    void bountiesCountPerId() {
        // The pig's count is not counted toward the zombie entry; each id is checked on its own.
        vars.mobBounties.put("minecraft:pig", 5);
        vars.mobBounties.put("minecraft:zombie", 1);
        require("\"mobBounties\": {\"minecraft:zombie\": 2}");
        assertFalse(passes());
        vars.mobBounties.put("minecraft:zombie", 2);
        // Raising the zombie count to 2 meets the bound exactly.
        assertTrue(passes());

        // Dirt does not count toward stone.
        vars.blockBounties.put("minecraft:dirt", 9);
        require("\"blockBounties\": {\"minecraft:stone\": 3}");
        assertFalse(passes());
        vars.blockBounties.put("minecraft:stone", 3);
        assertTrue(passes());
    }

    @Test
    void missingBountyMapsFailAndListTheWholeCount() {
        // With both maps null the check fails, and showRequirementMessage still builds its text.
        vars.mobBounties = null;
        vars.blockBounties = null;
        require("\"mobBounties\": {\"minecraft:zombie\": 2}, \"blockBounties\": {\"minecraft:stone\": 3}");
        assertFalse(passes());

        // Passes the requirement as loaded from the nether file, the same record the checker used.
        DimensionRequirementChecker.showRequirementMessage(player, DimensionRequirementsLoader.getRequirements().get(NETHER), NETHER);
        String message = player.chat.get(player.chat.size() - 1).getString();
        // Nothing is counted from a null map, so the full counts appear: 2 - 0 zombies and 3 - 0
        // stones, mob line first.
        assertTrue(message.contains("Kill 2 more Zombie\nBreak 3 more Stone\n"), message);
    }

    @Test
    void theMessageListsTheChanceOnlyWhenTheCheckFailedIt() {
        require("\"chance\": 50");
        // Looks up the requirement once; passes() does not rewrite the file.
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(NETHER);
        // Each check rolls again, and 20 rounds at 50% make it very likely that both outcomes
        // occur.
        for (int i = 0; i < 20; i++) {
            boolean passed = passes();
            DimensionRequirementChecker.showRequirementMessage(player, requirement, NETHER);
            String message = player.chat.get(player.chat.size() - 1).getString();
            // The chance line appears exactly when the check just before it failed, so the message
            // reflects that check's result.
            assertEquals(!passed, message.contains("Try your luck again (50% chance)"), message);
        }
    }

    @Test
    void freeSlotsCountMainOffhandAndArmor() {
        var inventory = player.method_31548();
        // 36 main + 1 offhand + 4 armor slots, all empty.
        require("\"freeSlots\": 41");
        // Exactly 41 free slots meet a bound of 41.
        assertTrue(passes());
        // One item in field_7544 leaves 40 free, which is below the bound.
        inventory.field_7544.set(0, stack("minecraft:stick", 1));
        assertFalse(passes());
        inventory.field_7544.set(0, class_1799.field_8037);
        // After clearing that slot, one item at index 2 of field_7548 also leaves 40.
        inventory.field_7548.set(2, stack("minecraft:stick", 1));
        assertFalse(passes());
    }
}
