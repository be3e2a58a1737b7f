/*
 * Exercises the gate on a player's move between worlds. Each test sets requirement files with
 * TestGame.requirements, joins a player, calls method_5731 with a target world and point, and then
 * inspects the world, position, actionBar and chat lists. Every refusal leaves the player where
 * they stood and adds the denial to the action bar. Unless the dimension is disabled, a refusal
 * also sends the list of what is missing in chat. That list is limited to one per 100 ticks for
 * each dimension on its own. A dimension with no file lets the player through unchecked.
 */
package fox.mods.access_denied.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The dimension gate on the server player's teleport. */
class PlayerTeleportsTest {
    /**
     * The action bar text expected on every refusal.
     */
    private static final String DENIED = "Access denied!";
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void unmetRequirementsRefuseTheMoveAndListWhatIsMissing() {
        // The file has four numeric bounds and a stone bounty, all unmet. With portalAction 0 the
        // refused player stays at the set position, as assertAt confirms.
        TestGame.requirements("{\"dimension\": \"minecraft:the_nether\", \"portalAction\": 0, \"blocksBroken\": 3, \"xpLevel\": 5, \"jumps\": 4, \"blockBounties\": {\"minecraft:stone\": 2}}");
        class_3222 player = server.join("Refused", 0);
        // This is the value the xpLevel bound is compared with: 5 - 2 leaves 3 levels to gain.
        player.field_7520 = 2;
        class_2338 pos = new class_2338(0, 64, 0);
        // Placing and then breaking one stone adds 1 to blocksBroken and 1 to the stone bounty.
        player.method_37908().method_8652(pos, class_7923.field_41175.method_10223(class_2960.method_60654("stone")).method_9564(), 3);
        player.breakBlock(pos);
        // Counts one jump, as the expected 4 - 1 in the message shows.
        player.method_6043();
        // A point away from the target, so an unchanged position proves the move did not happen.
        player.setPosition(10.5, 70, -3.5);

        // A refused move returns the same player object rather than a new one.
        assertSame(player, player.method_5731(nether(0, 64, 0)));

        assertEquals("minecraft:overworld", player.method_37908().method_27983().method_29177().toString());
        assertAt(player, 10.5, 70, -3.5);
        assertEquals(List.of(DENIED), texts(player.actionBar));
        // Each line shows the bound minus the current value. The lines come in the order blocks,
        // XP, jumps, stone bounty, and the target is named by its display name.
        assertEquals(List.of("You do not meet the requirements:\n"
                + "Break " + (3 - 1) + " more blocks\n"
                + "Gain " + (5 - 2) + " more XP levels\n"
                + "Jump " + (4 - 1) + " more times\n"
                + "Break " + (2 - 1) + " more Stone\n"
                + "to enter The Nether."), texts(player.chat));
    }

    @Test
    void disabledDimensionRefusesWithoutTheList() {
        TestGame.requirements("{\"dimension\": \"minecraft:the_end\", \"disabled\": true}");
        // Even a player joined with level 4 is refused by a disabled file.
        class_3222 player = server.join("Closed", 4);

        player.method_5731(new class_5454(server.getWorld("minecraft:the_end"), new class_243(0, 64, 0)));

        assertEquals("minecraft:overworld", player.method_37908().method_27983().method_29177().toString());
        assertEquals(List.of(DENIED), texts(player.actionBar));
        // A disabled dimension sends no requirement list, only the denial.
        assertEquals(List.of(), texts(player.chat));
    }

    @Test
    void metRequirementsAndDimensionsWithoutFileLetThePlayerThrough() {
        TestGame.requirements("{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 3}");
        class_3222 player = server.join("Ready", 0);
        // A level equal to the bound meets it.
        player.field_7520 = 3;

        player.method_5731(nether(1, 70, 2));
        assertEquals("minecraft:the_nether", player.method_37908().method_27983().method_29177().toString());
        assertAt(player, 1, 70, 2);

        // The files were replaced, so the end has no file in this test and its move is not
        // checked.
        player.method_5731(new class_5454(server.getWorld("minecraft:the_end"), new class_243(0, 64, 0)));
        assertEquals("minecraft:the_end", player.method_37908().method_27983().method_29177().toString());
        // Neither successful move shows anything in the action bar or in chat.
        assertEquals(List.of(), texts(player.actionBar));
        assertEquals(List.of(), texts(player.chat));
    }

    @Test
    void requirementListIsSentAtMostOncePer100TicksPerDimension() {
        // Each dimension gets a file that a level-0 player fails, so both refuse and each keeps
        // its own timer.
        TestGame.requirements("{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 1}",
                "{\"dimension\": \"minecraft:the_end\", \"xpLevel\": 1}");
        class_3222 player = server.join("Impatient", 0);
        class_5454 end = new class_5454(server.getWorld("minecraft:the_end"), new class_243(0, 64, 0));

        // At tick 0 the first nether refusal sends the list.
        player.method_5731(nether(0, 64, 0));
        assertEquals(1, player.chat.size());
        // After 99 ticks the nether's wait has not run out.
        for (int i = 0; i < 99; i++) server.tick();
        player.method_5731(nether(0, 64, 0));
        assertEquals(1, player.chat.size(), "99 ticks later the list is not sent again");
        // The end was never refused before, so its list goes out at once.
        player.method_5731(end);
        assertEquals(2, player.chat.size(), "the other dimension has a wait of its own");
        // This tick makes 100 since the first nether list, which is enough to send it again.
        server.tick();
        player.method_5731(nether(0, 64, 0));
        assertEquals(3, player.chat.size(), "100 ticks later the list is sent again");
        assertTrue(player.chat.get(2).getString().endsWith("to enter The Nether."));
        // There were four refusals (nether, nether, end, nether) and each one added a denial,
        // including the two that sent no list.
        assertEquals(4, player.actionBar.size(), "every refusal shows the denial");
    }

    private static class_5454 nether(double x, double y, double z) {
        return new class_5454(server.getWorld("minecraft:the_nether"), new class_243(x, y, z));
    }

    private static void assertAt(class_3222 player, double x, double y, double z) {
        class_243 pos = player.method_19538();
        // Compares the coordinates exactly, because the positions are set to exact values and a
        // refusal must leave them untouched.
        assertEquals(List.of(x, y, z), List.of(pos.field_1352, pos.field_1351, pos.field_1350));
    }

    private static List<String> texts(List<class_2561> messages) {
        // Turns each message into its plain string so it can be compared with literals.
        return messages.stream().map(class_2561::getString).toList();
    }
}
