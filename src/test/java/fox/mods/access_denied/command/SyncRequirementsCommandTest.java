/*
 * Checks that the sync-requirements command reloads the requirement files when a level-4 player
 * runs it and does nothing for a level-3 player. Each test first empties and reloads the config,
 * then writes a nether file that only a reload can bring in.
 */
package fox.mods.access_denied.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /sync-requirements reloads the files for an operator only. */
class SyncRequirementsCommandTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void operatorReloadsAndIsTold() throws Exception {
        // With no arguments this clears the folder and loads nothing, so the file below is on disk
        // but not yet loaded.
        TestGame.requirements();
        Files.writeString(TestGame.CONFIG.resolve("nether.json"), "{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 1}");
        class_3222 operator = server.join("Operator", 4);

        server.runCommand(operator, "sync-requirements");

        assertEquals(List.of("Loaded all requirements!"), operator.actionBar.stream().map(class_2561::getString).toList());
        class_3222 player = server.join("Newcomer", 0);
        // A level-0 newcomer lacks xpLevel 1, so the move into the nether leaves it in the
        // overworld.
        player.method_5731(new class_5454(server.getWorld("minecraft:the_nether"), new class_243(0, 64, 0)));
        assertEquals("minecraft:overworld", player.method_37908().method_27983().method_29177().toString(), "the new file gates the nether");
    }

    @Test
    void playersBelowLevel4CannotRunIt() throws Exception {
        TestGame.requirements();
        Files.writeString(TestGame.CONFIG.resolve("nether.json"), "{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 1}");
        class_3222 player = server.join("Level3", 3);

        // Level 3 is too low for the command, so dispatch throws instead of running it.
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(player, "sync-requirements"));

        // The map stays as the empty load left it, showing the command body never ran.
        assertEquals(Map.of(), DimensionRequirementsLoader.getRequirements(), "nothing reloaded");
        assertEquals(List.of(), player.actionBar);
    }
}
