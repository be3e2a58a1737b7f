/*
 * Starts the game with the ftbquests and trinkets mods, sets a requirement file for the nether,
 * and tries to move a player there with enterNether. Success is judged only by the world the
 * player ends up in. The quest test completes the two listed quests one at a time and reads the
 * refusal in chat after each step. The trinket test puts items in trinket slots and checks three
 * things: worn items count as carried, a refusal takes nothing, and a pass takes only the entries
 * marked true. The file strings, enterNether and wearTrinkets are package-visible because
 * IntegrationsAbsentTest reuses them.
 */
package fox.mods.access_denied.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import fox.mods.access_denied.TestGame;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The integrations with FTB Quests and Trinkets installed: players try the nether through the portal mixin. */
class IntegrationsInstalledTest {
    /** Two quests by their ids as FTB Quests files write them: 16 hex digits. */
    static final String QUESTS_FILE = "{\"dimension\": \"minecraft:the_nether\", \"ftbQuestIds\": [\"1A2B3C4D5E6F7081\", \"0C0FFEE000000042\"]}";
    /**
     * The ender eye is marked true and the diamond false; the trinket test shows that a pass takes
     * the eye and leaves the diamond.
     */
    static final String TRINKET_FILE = "{\"dimension\": \"minecraft:the_nether\", \"itemsKey\": {\"minecraft:ender_eye\": true, \"minecraft:diamond\": false}}";
    /**
     * Set once before all tests; every test shares this server.
     */
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start("ftbquests", "trinkets");
    }

    /** Tries the nether; true when the player got there. */
    static boolean enterNether(MinecraftServer server, class_3222 player) {
        // The move aims at (8, 64, 8) in the nether; when refused, the player stays in their
        // current world.
        player.method_5731(new class_5454(server.getWorld("minecraft:the_nether"), new class_243(8, 64, 8)));
        // Compares world objects by identity, so the result is true only when the move actually
        // took place.
        return player.method_37908() == server.getWorld("minecraft:the_nether");
    }

    /** The ender eye in the ring slot and a diamond in the hat slot, nothing in the inventory. */
    static TrinketComponent wearTrinkets(class_3222 player) {
        TrinketComponent trinkets = TrinketsApi.getTrinketComponent(player).get();
        // Fills slot 0 of each named slot group with a one-item stack, so the tests can check a
        // count of 1 or an empty slot afterwards.
        trinkets.getInventory("hand/ring").method_5447(0, new class_1799(item("minecraft:ender_eye")));
        trinkets.getInventory("head/hat").method_5447(0, new class_1799(item("minecraft:diamond")));
        return trinkets;
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    private static String lastChat(class_3222 player) {
        // Reads the newest chat message; a player with no messages makes get throw
        // IndexOutOfBoundsException at index -1.
        return player.chat.get(player.chat.size() - 1).getString();
    }

    @Test
    void listedQuestsMustBeCompletedAndMissingOnesAreNamedByTitle() {
        // These ids equal the hex ids in QUESTS_FILE, and the titles are the text the refusal must
        // show.
        Quest wood = ServerQuestFile.INSTANCE.addQuest(0x1A2B3C4D5E6F7081L, "Gather Wood");
        Quest coffee = ServerQuestFile.INSTANCE.addQuest(0x0C0FFEE000000042L, "Brew Coffee");
        TestGame.requirements(QUESTS_FILE);
        class_3222 player = server.join("quester", 0);

        assertFalse(enterNether(server, player));
        // With neither quest done, both titles appear in the file's order.
        assertTrue(lastChat(player).contains("Complete the quests: Gather Wood, Brew Coffee"), lastChat(player));

        // Quest completion is recorded on the team data of this player.
        ServerQuestFile.INSTANCE.getOrCreateTeamData(player).complete(wood);
        // The requirement list is sent at most once per 100 ticks per dimension. Without these
        // ticks the second refusal would send no new list, and lastChat would still return the
        // first message.
        for (int i = 0; i < 100; i++) server.tick();
        assertFalse(enterNether(server, player));
        // The trailing newline shows that Brew Coffee is the only entry left on the line.
        assertTrue(lastChat(player).contains("Complete the quests: Brew Coffee\n"), lastChat(player));

        ServerQuestFile.INSTANCE.getOrCreateTeamData(player).complete(coffee);
        // No ticks are needed here, because a passing player is sent no list.
        assertTrue(enterNether(server, player));
    }

    @Test
    void requiredItemsWornInTrinketSlotsCountAreNotListedAndAreTakenOnlyFromAPassingPlayer() {
        TestGame.requirements(TRINKET_FILE);
        class_3222 player = server.join("wearer", 0);
        TrinketComponent trinkets = wearTrinkets(player);
        // Empties the hat slot so that only the diamond is missing.
        trinkets.getInventory("head/hat").method_5447(0, class_1799.field_8037);

        assertFalse(enterNether(server, player));
        // Only the diamond is listed, so the eye worn in the ring slot counts as present.
        assertTrue(lastChat(player).contains("Bring: Diamond\n"), lastChat(player));
        // A refusal takes nothing from the trinket slots.
        assertEquals(1, trinkets.getInventory("hand/ring").getStack(0).getCount());

        trinkets.getInventory("head/hat").method_5447(0, new class_1799(item("minecraft:diamond")));
        // The diamond is back in the hat slot, so every entry is met and the move succeeds.
        assertTrue(enterNether(server, player));
        // After the pass, the entry marked true is taken from where it was worn: the ring slot is
        // now empty.
        assertTrue(trinkets.getInventory("hand/ring").getStack(0).method_7960());
        // The diamond is marked false and stays in the hat slot with its count unchanged.
        assertSame(item("minecraft:diamond"), trinkets.getInventory("head/hat").getStack(0).getItem());
        assertEquals(1, trinkets.getInventory("head/hat").getStack(0).getCount());
    }
}
