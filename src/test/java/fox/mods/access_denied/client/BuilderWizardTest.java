/*
 * Drives the requirement builder wizard by pressing its buttons and typing into its fields, then
 * reads the JSON file the server writes on finish. Each test opens the builder from the pause
 * menu, fills the dimension, disabled and portal action steps through begin, and walks the
 * remaining steps through walk with a map from step screen to typed values. It ends with finish,
 * which presses Finish and ticks the server. The static helpers are shared with
 * BuilderWithFtbQuestsTest, so their step order and widget lookups must hold for both runs.
 */
package fox.mods.access_denied.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.client.screen.*;
import fox.mods.access_denied.event.ScreenInit;
import fox.mods.access_denied.utils.DateUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_5454;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The requirement builder wizard, driven through its widgets from the pause menu. */
class BuilderWizardTest {

    /**
     * One server for the class, started in start and reused by every test.
     */
    private static MinecraftServer server;
    /**
     * The operator's client-side player, joined again before each test.
     */
    private class_746 op;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @BeforeEach
    void joinOperator() {
        // The config folder is emptied first, so written() only ever sees the file this test made.
        TestGame.clearConfig();
        op = TestGame.joinWithClient("Op", 4);
    }

    @Test
    void fullWizardWritesTheFileThatThenGatesItsDimension() throws Exception {
        // The mixed-case id checks the lower-casing noted below; "Break" becomes portalAction 1.
        begin("Minecraft:The_Nether", false, "Break");
        walk(false, Map.ofEntries(
                Map.entry(BuilderBlocksBrokenScreen.class, List.of("3")),
                Map.entry(BuilderBlocksPlacedScreen.class, List.of("4")),
                Map.entry(BuilderXpLevelScreen.class, List.of("5")),
                Map.entry(BuilderPlayerKillsScreen.class, List.of("6")),
                Map.entry(BuilderMobKillsScreen.class, List.of("7")),
                Map.entry(BuilderPlaytimeScreen.class, List.of("8")),
                Map.entry(BuilderItemsKeyScreen.class, List.of("minecraft:diamond")),
                Map.entry(BuilderEffectsScreen.class, List.of("minecraft:speed", "2")),
                Map.entry(BuilderHealthScreen.class, List.of("10.5")),
                Map.entry(BuilderDeathsScreen.class, List.of("9")),
                Map.entry(BuilderChanceScreen.class, List.of("50")),
                Map.entry(BuilderAdvancementsScreen.class, List.of("minecraft:story/mine_stone")),
                Map.entry(BuilderJumpsScreen.class, List.of("11")),
                Map.entry(BuilderTimesFishedScreen.class, List.of("12")),
                Map.entry(BuilderMobBountiesScreen.class, List.of("minecraft:zombie", "13")),
                Map.entry(BuilderBlockBountiesScreen.class, List.of("minecraft:stone", "14")),
                Map.entry(BuilderLocationBiomeScreen.class, List.of("minecraft:desert")),
                Map.entry(BuilderLocationDimensionScreen.class, List.of("minecraft:overworld")),
                Map.entry(BuilderFreeSlotsScreen.class, List.of("15")),
                // single digits are written two-digit, as the dd/MM/yyyy-HH/mm/ss pattern needs
                Map.entry(BuilderDateScreen.class, List.of("5", "3", "2099", "7", "8", "9"))));
        finish();

        // the dimension id is lower-cased; disabled=false is left out; the item is not consumed
        JsonObject expected = JsonParser.parseString("""
                {"dimension": "minecraft:the_nether", "portalAction": 1, "blocksBroken": 3, "blocksPlaced": 4,
                 "xpLevel": 5, "playerKills": 6, "mobKills": 7, "playTime": 8,
                 "itemsKey": {"minecraft:diamond": false}, "effects": {"minecraft:speed": 2}, "health": 10.5,
                 "deaths": 9, "chance": 50, "advancements": ["minecraft:story/mine_stone"], "jumps": 11,
                 "timesFished": 12, "mobBounties": {"minecraft:zombie": 13}, "blockBounties": {"minecraft:stone": 14},
                 "locationBiome": "minecraft:desert", "locationDimension": "minecraft:overworld", "freeSlots": 15,
                 "date": "05/03/2099-07/08/09"}""").getAsJsonObject();
        JsonObject written = written("minecraft_the_nether.json");
        assertEquals(expected, written);
        // The written date string must pass DateUtils.isNowOrLater, so the builder's pattern
        // matches what DateUtils reads.
        assertTrue(DateUtils.isNowOrLater(written.get("date").getAsString()));

        // The file only gates the nether once the command reloads it; the refusal then comes with
        // the "Access denied!" action-bar text.
        server.runCommand(op.serverPlayer, "sync-requirements");
        assertFalse(enter(op.serverPlayer, "minecraft:the_nether"), "a player with no stats is refused");
        assertEquals("Access denied!", last(op.serverPlayer.actionBar));
    }

    @Test
    void skippedStepsAreLeftOutOfTheFile() throws Exception {
        // Only the blocks-broken step gets a value; walk ticks Skip on all the others, and none of
        // them appear in the file.
        begin("minecraft:the_end", false, "None");
        walk(false, Map.of(BuilderBlocksBrokenScreen.class, List.of("1")));
        finish();

        assertEquals(JsonParser.parseString("{\"dimension\": \"minecraft:the_end\", \"portalAction\": 0, \"blocksBroken\": 1}"),
                written("minecraft_the_end.json"));
    }

    @Test
    void disabledDimensionGoesFromPortalActionStraightToTheEnd() throws Exception {
        // With the disabled box ticked, the screen after the portal action is the end screen, so
        // no walk is needed; "Both" gives portalAction 3.
        begin("minecraft:the_end", true, "Both");
        assertInstanceOf(BuilderEndScreen.class, screen());
        finish();

        assertEquals(JsonParser.parseString("{\"dimension\": \"minecraft:the_end\", \"disabled\": true, \"portalAction\": 3}"),
                written("minecraft_the_end.json"));
    }

    @Test
    void emptyOrInvalidInputShowsItsWarningAndDoesNotAdvance() {
        openBuilder();
        class_437 dimension = screen();
        // Next on an empty dimension field keeps the same screen and draws the empty-field
        // warning.
        dimension.button("Next").onPress();
        assertSame(dimension, screen());
        assertTrue(client().render(0, 0).texts.contains("The field is empty!"));

        fields().get(0).type("minecraft:the_end");
        // These go from dimension to disabled and from disabled to portal action; after None, the
        // last next reaches the blocks-broken step.
        next();
        next();
        screen().button("None").onPress();
        next();

        class_437 blocksBroken = screen();
        assertInstanceOf(BuilderBlocksBrokenScreen.class, blocksBroken);
        next();
        assertSame(blocksBroken, screen());
        assertTrue(client().render(0, 0).texts.contains("The field is empty!"));
        // "0" is refused as invalid, and the invalid warning replaces the empty one rather than
        // joining it.
        fields().get(0).type("0");
        next();
        assertSame(blocksBroken, screen());
        List<String> texts = client().render(0, 0).texts;
        assertTrue(texts.contains("Invalid value!"), texts::toString);
        assertFalse(texts.contains("The field is empty!"));
    }

    // ---- walking the wizard (also used by BuilderWithFtbQuestsTest) ----

    /** The steps after the portal action, in the order each one's Next opens the following one. */
    static List<Class<? extends class_437>> steps(boolean ftbQuests) {
        // A mutable copy, so the quests step can be inserted; the order must match the wizard's
        // own Next chain, or walk's assertInstanceOf fails.
        List<Class<? extends class_437>> steps = new ArrayList<>(List.of(
                BuilderBlocksBrokenScreen.class, BuilderBlocksPlacedScreen.class, BuilderXpLevelScreen.class,
                BuilderPlayerKillsScreen.class, BuilderMobKillsScreen.class, BuilderPlaytimeScreen.class,
                BuilderItemsKeyScreen.class, BuilderEffectsScreen.class, BuilderHealthScreen.class,
                BuilderDeathsScreen.class, BuilderChanceScreen.class, BuilderAdvancementsScreen.class,
                BuilderJumpsScreen.class, BuilderTimesFishedScreen.class, BuilderMobBountiesScreen.class,
                BuilderBlockBountiesScreen.class, BuilderLocationBiomeScreen.class,
                BuilderLocationDimensionScreen.class, BuilderFreeSlotsScreen.class, BuilderDateScreen.class));
        // Advancements sits at index 11, so the quests screen goes in at 12 and jumps and every
        // step after it move one place later.
        if (ftbQuests) steps.add(steps.indexOf(BuilderAdvancementsScreen.class) + 1, BuilderFtbQuestsIdsScreen.class);
        return steps;
    }

    /** The pause menu's builder button (added after the requirements button), then Start. */
    static void openBuilder() {
        client().method_1507(new class_433(true));
        List<ScreenInit.ImageButton> icons = screen().widgets(ScreenInit.ImageButton.class);
        // The last icon is taken; for an operator the pause menu holds two, the builder being the
        // second.
        icons.get(icons.size() - 1).onPress();
        assertInstanceOf(BuilderStartScreen.class, screen());
        screen().button("Start").onPress();
    }

    /** Start to the first requirement step: dimension, disabled box, portal action button. */
    static void begin(String dimension, boolean disabled, String portalAction) {
        openBuilder();
        assertInstanceOf(BuilderDimensionScreen.class, screen());
        fields().get(0).type(dimension);
        next();
        assertInstanceOf(BuilderDisabledScreen.class, screen());
        // The first class_4286 widget on this screen is pressed to set disabled; when disabled is
        // false it is left alone.
        if (disabled) screen().widgets(class_4286.class).get(0).onPress();
        next();
        assertInstanceOf(BuilderPortalActionScreen.class, screen());
        // The portal action is picked by its button label.
        screen().button(portalAction).onPress();
        next();
    }

    /** Each step in order: the open screen must be that step and draw only textures that exist;
     *  with values they are typed into its fields in order (then Add, where there is one), without
     *  its Skip box is ticked; then Next. Ends on the end screen. */
    static void walk(boolean ftbQuests, Map<Class<? extends class_437>, List<String>> values) {
        for (Class<? extends class_437> step : steps(ftbQuests)) {
            class_437 screen = screen();
            assertInstanceOf(step, screen);
            // A texture drawn but not found fails here, with the message naming the step.
            assertEquals(List.of(), client().render(0, 0).missingTextures, step.getSimpleName());
            List<String> typed = values.getOrDefault(step, List.of());
            if (typed.isEmpty()) {
                // A step without a Skip box fails through orElseThrow, so every listed step must
                // offer one.
                screen.widgets(class_4286.class).stream()
                        .filter(box -> box.getMessage().getString().equals("Skip")).findFirst().orElseThrow().onPress();
            }
            // Values go to fields in widget order: for effects, "minecraft:speed" fills the first
            // field and "2" the second.
            for (int i = 0; i < typed.size(); i++) fields().get(i).type(typed.get(i));
            // Where a step has an Add button, the test presses it after typing to record the
            // entry, as with mobBounties {"minecraft:zombie": 13}.
            if (!typed.isEmpty() && screen.widgets(class_4185.class).stream().anyMatch(b -> b.getMessage().getString().equals("Add"))) {
                screen.button("Add").onPress();
            }
            next();
        }
        assertInstanceOf(BuilderEndScreen.class, screen());
    }

    /** Finish sends the packet; the server handles it on its next tick. */
    static void finish() {
        screen().button("Finish").onPress();
        // Finish closes the wizard, leaving no screen open.
        assertNull(screen());
        // The server is reached through the client player's serverPlayer; written() has to come
        // after this tick to see the file.
        client().field_1724.serverPlayer.field_13995.tick();
    }

    static JsonObject written(String fileName) throws IOException {
        // Throws IOException when the file is absent; the name is the lower-cased dimension id
        // with ':' turned into '_', as in minecraft_the_end.json.
        return JsonParser.parseString(Files.readString(TestGame.CONFIG.resolve(fileName))).getAsJsonObject();
    }

    private static boolean enter(class_3222 player, String dimension) {
        class_3218 target = server.getWorld(dimension);
        player.method_5731(new class_5454(target, new class_243(0, 64, 0)));
        // True only when the player's world after the move is the very target object, meaning the
        // move was not refused.
        return player.method_37908() == target;
    }

    private static String last(List<class_2561> messages) {
        // Expects at least one message; an empty list throws.
        return messages.get(messages.size() - 1).getString();
    }

    static class_310 client() {
        return class_310.method_1551();
    }

    static class_437 screen() {
        // Null when no screen is open, as after Finish.
        return client().currentScreen;
    }

    static List<class_342> fields() {
        // Text fields in widget order, so index 0 is the first one on the screen.
        return screen().widgets(class_342.class);
    }

    static void next() {
        screen().button("Next").onPress();
    }
}
