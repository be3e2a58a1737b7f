package fox.mods.access_denied.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.client.screen.BuilderStartScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;
import fox.mods.access_denied.event.ScreenInit;
import fox.mods.access_denied.network.ModVariables;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_433;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** C1 to C3: the client's copy of the stats, the pause-menu buttons and the requirements screen. */
class ClientJobsTest {

    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void blockBrokenOnTheServerReachesTheClientPlayersStats() {
        class_746 player = TestGame.joinWithClient("Miner", 0);
        class_2338 pos = new class_2338(1, 64, 1);
        player.serverPlayer.method_37908().method_8652(pos, class_7923.field_41175.method_10223(class_2960.method_60654("stone")).method_9564(), 3);

        player.serverPlayer.breakBlock(pos);

        ModVariables.PlayerVariables onClient = player.getAttached(ModVariables.PLAYER_VARIABLES);
        assertEquals(1.0, onClient.blocksBroken);
        assertEquals(Map.of("minecraft:stone", 1), onClient.blockBounties);
    }

    @Test
    void operatorGetsBothIconButtonsWithExistingTextures() {
        TestGame.joinWithClient("Op", 4);
        List<ScreenInit.ImageButton> icons = openPauseMenu();
        assertEquals(2, icons.size());

        class_332 frame = CLIENT.render(0, 0);
        assertTrue(frame.textures.containsAll(List.of(
                class_2960.method_60655("access_denied", "textures/gui/button_icon.png"),
                class_2960.method_60655("access_denied", "textures/gui/requirements_builder_icon.png"))), frame.textures::toString);
        assertEquals(List.of(), frame.missingTextures);

        icons.get(0).onPress();
        assertInstanceOf(DimensionsRequirementsScreen.class, CLIENT.currentScreen);
        openPauseMenu().get(1).onPress();
        assertInstanceOf(BuilderStartScreen.class, CLIENT.currentScreen);
    }

    @Test
    void otherPlayerGetsOnlyTheRequirementsButton() {
        TestGame.joinWithClient("Guest", 0);
        List<ScreenInit.ImageButton> icons = openPauseMenu();
        assertEquals(1, icons.size());
        icons.get(0).onPress();
        assertInstanceOf(DimensionsRequirementsScreen.class, CLIENT.currentScreen);
    }

    @Test
    void requirementsScreenListsPlayableDimensionsAndAClickSaysComingSoon() {
        class_746 player = TestGame.joinWithClient("Viewer", 0);
        openPauseMenu().get(0).onPress();

        class_4265<?> list = CLIENT.currentScreen.widgets(class_4265.class).get(0);
        List<class_4185> entries = list.method_25396().stream().map(entry -> (class_4185) entry.method_25396().get(0)).toList();
        List<String> names = entries.stream().map(b -> b.getMessage().getString()).toList();
        // overworld_caves is a dimension type but not a playable one
        assertEquals(3, names.size(), names::toString);
        assertEquals(Set.of("Overworld", "The Nether", "The End"), Set.copyOf(names));

        entries.get(names.indexOf("The Nether")).onPress();
        assertNull(CLIENT.currentScreen);
        assertEquals("Coming soon!", player.actionBar.get(player.actionBar.size() - 1).getString());
    }

    private static List<ScreenInit.ImageButton> openPauseMenu() {
        CLIENT.method_1507(new class_433(true));
        return CLIENT.currentScreen.widgets(ScreenInit.ImageButton.class);
    }
}
