/*
 * Checks how the same requirement files behave when the game starts without FTB Quests and
 * Trinkets. The quest list has no effect, and items worn in trinket slots do not count toward
 * itemsKey. The file strings and helpers come from IntegrationsInstalledTest, so any change there
 * changes these tests too.
 */
package fox.mods.access_denied.integration;

import static fox.mods.access_denied.integration.IntegrationsInstalledTest.enterNether;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.trinkets.api.TrinketComponent;

import fox.mods.access_denied.TestGame;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The integrations without FTB Quests and Trinkets: the same files fall back as the code says. */
class IntegrationsAbsentTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void questListIsIgnored() {
        // Without the quest mod the ftbQuestIds entry is not checked, so a new player with no
        // quests completed still gets through.
        TestGame.requirements(IntegrationsInstalledTest.QUESTS_FILE);
        assertTrue(enterNether(server, server.join("quester", 0)));
    }

    @Test
    void anItemWornOnlyInATrinketSlotIsMissing() {
        TestGame.requirements(IntegrationsInstalledTest.TRINKET_FILE);
        class_3222 player = server.join("wearer", 0);
        TrinketComponent trinkets = IntegrationsInstalledTest.wearTrinkets(player);

        // The player is refused because neither worn item counts as carried.
        assertFalse(enterNether(server, player));
        // The refusal takes nothing, so the eye in the ring slot still has a count of 1.
        assertEquals(1, trinkets.getInventory("hand/ring").getStack(0).getCount());
        String chat = player.chat.get(player.chat.size() - 1).getString();
        // Both items are listed as missing, and the order of their names is not fixed, so the
        // assertion accepts either order.
        assertTrue(chat.contains("Bring: Diamond, Eye of Ender") || chat.contains("Bring: Eye of Ender, Diamond"), chat);
    }
}
