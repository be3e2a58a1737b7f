/*
 * Opens the pause menu for players of different permission levels and checks the icon buttons it
 * adds, the textures they draw, the screens they open, the builder start screen's layout and the
 * requirements list. All tests share one client, and each test joins a new player before opening
 * the menu.
 */
package fox.mods.access_denied.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.client.screen.BuilderStartScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;
import fox.mods.access_denied.event.ScreenInit;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_433;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The pause-menu buttons and the requirements screen. */
class PauseMenuTest {

    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void operatorGetsBothIconButtonsWithExistingTextures() {
        TestGame.joinWithClient("Op", 4);
        List<ScreenInit.ImageButton> icons = openPauseMenu();
        // Level 4 gets two icons: requirements first, builder second.
        assertEquals(2, icons.size());

        class_332 frame = CLIENT.render(0, 0);
        assertTrue(frame.textures.containsAll(List.of(
                class_2960.method_60655("access_denied", "textures/gui/button_icon.png"),
                class_2960.method_60655("access_denied", "textures/gui/requirements_builder_icon.png"))), frame.textures::toString);
        assertEquals(List.of(), frame.missingTextures);

        icons.get(0).onPress();
        assertInstanceOf(DimensionsRequirementsScreen.class, CLIENT.currentScreen);
        // Pressing the first icon replaced the pause menu, so it is reopened before the second is
        // pressed.
        openPauseMenu().get(1).onPress();
        assertInstanceOf(BuilderStartScreen.class, CLIENT.currentScreen);
    }

    @Test
    void startButtonSitsInTheCentredPanelOfATallWindow() {
        // The tall height holds only while method_1507 lays the screen out; finally restores 240
        // so later tests see the usual size even if opening throws.
        CLIENT.scaledHeight = 480;
        try {
            CLIENT.method_1507(new BuilderStartScreen());
        } finally {
            CLIENT.scaledHeight = 240;
        }
        // A 103-high panel centred in 480 starts at (480 - 103) / 2 = 188 and ends at 291, so a
        // 20-high button needs y >= 188 and y + 20 <= 291.
        int top = (480 - 103) / 2;
        int y = CLIENT.currentScreen.button("Start").method_46427();
        assertTrue(y >= top && y + 20 <= top + 103, "button at y " + y + ", panel from " + top);
    }

    @Test
    void otherPlayerGetsOnlyTheRequirementsButton() {
        TestGame.joinWithClient("Guest", 0);
        List<ScreenInit.ImageButton> icons = openPauseMenu();
        // Level 0 gets a single icon, and it is the requirements one.
        assertEquals(1, icons.size());
        icons.get(0).onPress();
        assertInstanceOf(DimensionsRequirementsScreen.class, CLIENT.currentScreen);
    }

    @Test
    void requirementsScreenListsPlayableDimensionsAndAClickSaysComingSoon() {
        class_746 player = TestGame.joinWithClient("Viewer", 0);
        openPauseMenu().get(0).onPress();

        class_4265<?> list = CLIENT.currentScreen.widgets(class_4265.class).get(0);
        // The first child of each list row is that dimension's button.
        List<class_4185> entries = list.method_25396().stream().map(entry -> (class_4185) entry.method_25396().get(0)).toList();
        List<String> names = entries.stream().map(b -> b.getMessage().getString()).toList();
        assertEquals(List.of(0), CLIENT.render(0, 0).backgrounds, "one background, under the title");
        // overworld_caves is a dimension type but not a playable one
        assertEquals(3, names.size(), names::toString);
        // Compared as a set, so the order of the rows does not matter.
        assertEquals(Set.of("Overworld", "The Nether", "The End"), Set.copyOf(names));

        entries.get(names.indexOf("The Nether")).onPress();
        // A click closes the screen and reports on the action bar.
        assertNull(CLIENT.currentScreen);
        assertEquals("Coming soon!", player.actionBar.get(player.actionBar.size() - 1).getString());
    }

    private static List<ScreenInit.ImageButton> openPauseMenu() {
        CLIENT.method_1507(new class_433(true));
        return CLIENT.currentScreen.widgets(ScreenInit.ImageButton.class);
    }
}
