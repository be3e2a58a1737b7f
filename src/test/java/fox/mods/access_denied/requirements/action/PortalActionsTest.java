/*
 * For each portalAction value, sets a nether file the new player fails (xpLevel 1 at level 0),
 * builds blocks in the overworld in an x range of its own (around 0, 100, 200, 300 and 400), and
 * tries the move. Action 1 clears nether and end portal blocks at most 5 away on each axis and
 * empties eye-filled frames about half the time, dropping one eye for each frame it empties.
 * Action 2 pushes the player away from the way they face onto a spot with a floor and room. Action
 * 3 breaks the portals and then pushes. An unknown id does nothing. Blocks and dropped items are
 * read back from world and its entity list.
 */
package fox.mods.access_denied.requirements.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What a refused player's portal undergoes, by the file's portalAction. Each test builds in an area of its own. */
class PortalActionsTest {
    private static MinecraftServer server;
    private static class_1937 world;

    @BeforeAll
    static void start() {
        server = TestGame.start();
        // All building and reading happen in this one overworld, shared by every test.
        world = server.getOverworld();
    }

    @Test
    void unknownActionIdLeavesPortalAndPlayerAlone() {
        // 99 is not one of the actions tested here; the player stands at (0.5, 64, 0.5).
        class_3222 player = refusedAt(99, 0);
        set(0, 64, 0, "nether_portal");

        player.method_5731(toNether());

        // The portal stays, and x and z are unchanged.
        assertTrue(is(0, 64, 0, "nether_portal"));
        assertEquals(0.5, player.method_19538().field_1352);
        assertEquals(0.5, player.method_19538().field_1350);
    }

    @Test
    void action1RemovesPortalBlocksWithinFiveAndEmptiesFramesHalfTheTime() {
        class_3222 player = refusedAt(1, 100);
        // These test the edges of reach: 5 along x, 5 down, and 5 on all three axes at once.
        int[][] inRange = {{100, 64, 0}, {105, 64, 0}, {100, 59, 0}, {95, 69, 5}};
        for (int[] p : inRange) set(p[0], p[1], p[2], "nether_portal");
        set(100, 65, 0, "end_portal");
        set(106, 64, 0, "nether_portal");
        // Builds 9 × 5 = 45 frames with eyes at y 66, every one within 5 of the player on each
        // axis.
        List<class_2338> frames = new ArrayList<>();
        for (int x = 96; x <= 104; x++)
            for (int z = 1; z <= 5; z++) {
                class_2338 pos = new class_2338(x, 66, z);
                world.method_8652(pos, frame(true), 3);
                frames.add(pos);
            }
        // An empty frame within reach should drop nothing.
        world.method_8652(new class_2338(100, 67, 0), frame(false), 3);
        // A frame at z 6 is out of reach and must keep its eye.
        world.method_8652(new class_2338(100, 64, 6), frame(true), 3);

        player.method_5731(toNether());

        for (int[] p : inRange) assertTrue(is(p[0], p[1], p[2], "air"));
        assertTrue(is(100, 65, 0, "air"));
        // (106, 64, 0) is 6 away along x, so it stays.
        assertTrue(is(106, 64, 0, "nether_portal"), "6 blocks away is out of reach");
        int emptied = 0;
        for (class_2338 pos : frames) {
            class_2680 state = world.method_8320(pos);
            // The frame's facing is unchanged; only the eye property may flip.
            assertEquals(class_2350.EAST, state.method_11654(class_2333.field_10954));
            List<class_1542> eyes = itemsAt(pos);
            // A kept eye means no item above the frame; an emptied frame has exactly one ender eye
            // item above it.
            if (state.method_11654(class_2333.field_10958)) {
                assertEquals(0, eyes.size());
            } else {
                emptied++;
                assertEquals(1, eyes.size());
                assertEquals(class_7923.field_41178.method_10223(class_2960.method_60654("ender_eye")), eyes.get(0).getStack().getItem());
            }
        }
        // 45 frames at 50%: all kept or all emptied has a chance of 2^-44.
        assertTrue(emptied > 0 && emptied < frames.size(), emptied + " of " + frames.size() + " emptied");
        // Counts every item entity in the world. Matching emptied shows the empty frame and the
        // out-of-reach frame dropped nothing.
        assertEquals(emptied, world.entities.stream().filter(e -> e instanceof class_1542).count(), "one eye a frame emptied, none from the empty frame");
        // The frame at z 6 still holds its eye.
        assertTrue(world.method_8320(new class_2338(100, 64, 6)).method_11654(class_2333.field_10958));
        assertEquals(100.5, player.method_19538().field_1352, "breaking does not move the player");
    }

    @Test
    void action2PushesBackAgainstTheLookOntoASafeSpot() {
        class_3222 player = refusedAt(2, 200);
        // A stone floor at y 63 from x-10 to x+10 and z -10 to 10 gives the push somewhere to
        // land.
        floor(200);
        set(200, 64, 0, "nether_portal");
        set(203, 64, 0, "stone"); // the spot 3 blocks behind is taken
        player.setRotation(90, 0); // looks to -x

        player.method_5731(toNether());

        class_243 pos = player.method_19538();
        // The spot at 203.5 is blocked by stone, so the landing point lies further out, still at
        // least 3 in +x from 200.5.
        assertTrue(pos.field_1352 - 200.5 >= 3, "pushed to +x by at least 3, at " + pos);
        // z stays at 0.5, so the push follows x only for this look.
        assertEquals(0.5, pos.field_1350, 1e-9);
        // The floor and room must hold at the landing point.
        assertSafe(pos);
        assertTrue(is(200, 64, 0, "nether_portal"), "pushing back does not break the portal");

        // No floor is built around x 400, so there is nowhere to land.
        class_3222 overVoid = refusedAt(2, 400);
        overVoid.setRotation(90, 0);
        overVoid.method_5731(toNether());
        assertEquals(400.5, overVoid.method_19538().field_1352, "without a safe spot the player stays");
    }

    @Test
    void action3BreaksThePortalWhereRefusedThenPushesBack() {
        class_3222 player = refusedAt(3, 300);
        floor(300);
        set(300, 64, 0, "nether_portal");
        set(300, 65, 0, "nether_portal");
        set(296, 64, 0, "nether_portal"); // within 5 of the refusal, not of the spot pushed to
        player.setRotation(90, 0);

        player.method_5731(toNether());

        // All three portal blocks are gone, including (296, 64, 0), 4 from the refusal point.
        // Reach is measured before the push.
        assertTrue(is(300, 64, 0, "air") && is(300, 65, 0, "air") && is(296, 64, 0, "air"));
        class_243 pos = player.method_19538();
        assertTrue(pos.field_1352 - 300.5 >= 3, "pushed to +x by at least 3, at " + pos);
        assertSafe(pos);
    }

    /** A player in the overworld at (x + 0.5, 64, 0.5) who will be refused at the nether, whose file has the action. */
    private static class_3222 refusedAt(int action, int x) {
        // A level-0 player fails xpLevel 1. Each call replaces the file, so only the latest action
        // applies.
        TestGame.requirements("{\"dimension\": \"minecraft:the_nether\", \"portalAction\": " + action + ", \"xpLevel\": 1}");
        // The name comes from x, so each area has its own new player.
        class_3222 player = server.join("Player" + x, 0);
        player.setPosition(x + 0.5, 64, 0.5);
        return player;
    }

    private static class_5454 toNether() {
        // The target point does not matter, because every move in these tests is refused.
        return new class_5454(server.getWorld("minecraft:the_nether"), new class_243(0, 64, 0));
    }

    private static void floor(int x0) {
        for (int x = x0 - 10; x <= x0 + 10; x++)
            for (int z = -10; z <= 10; z++) set(x, 63, z, "stone");
    }

    private static void assertSafe(class_243 pos) {
        // The block holding the feet is found from the position. The block below must pass the
        // floor check, and the feet block and the one above must not pass the other check.
        class_2338 feet = class_2338.method_49638(pos);
        assertTrue(world.method_8320(feet.method_10074()).method_51367(), "floor under " + pos);
        assertFalse(world.method_8320(feet).method_51366() || world.method_8320(feet.method_10084()).method_51366(), "room at " + pos);
    }

    private static List<class_1542> itemsAt(class_2338 pos) {
        // An item counts for a frame when its block position is directly above that frame.
        return world.entities.stream().filter(e -> e instanceof class_1542 && class_2338.method_49638(e.method_19538()).equals(pos.method_10084()))
                .map(e -> (class_1542) e).toList();
    }

    private static class_2680 frame(boolean eye) {
        // A frame facing east, with or without an eye, matching what the test expects afterwards.
        return block("end_portal_frame").method_9564().method_11657(class_2333.field_10954, class_2350.EAST).method_11657(class_2333.field_10958, eye);
    }

    private static void set(int x, int y, int z, String id) {
        world.method_8652(new class_2338(x, y, z), block(id).method_9564(), 3);
    }

    private static boolean is(int x, int y, int z, String id) {
        return world.method_8320(new class_2338(x, y, z)).method_27852(block(id));
    }

    private static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60654(id));
    }
}
