/*
 * Loads requirement files from the config folder. One nether file is written before launch to test
 * loading at start. Later tests replace the files with TestGame.requirements and read
 * DimensionRequirementsLoader.getRequirements. A file is skipped when it lacks a dimension, has an
 * id that does not parse, or holds broken JSON. A bare path gets the minecraft namespace. When two
 * files name the same dimension, the one read first is kept.
 */
package fox.mods.access_denied.requirements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fox.mods.access_denied.TestGame;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The requirement files of the config folder, one a dimension. */
class DimensionRequirementsLoaderTest {
    /**
     * A copy taken at start, because later tests reload the loader's map.
     */
    private static Map<String, DimensionRequirement> loadedAtStart;

    @BeforeAll
    static void start() throws IOException {
        TestGame.clearConfig();
        Files.writeString(TestGame.CONFIG.resolve("nether.json"), "{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 5, \"itemsKey\": {\"minecraft:diamond\": true}}");
        // Launched after the file is written, so the start-up load reads it.
        TestGame.launch();
        loadedAtStart = Map.copyOf(DimensionRequirementsLoader.getRequirements());
    }

    @Test
    void validFileIsLoadedAtStartUnderItsDimensionId() {
        DimensionRequirement nether = loadedAtStart.get("minecraft:the_nether");
        assertEquals(5, nether.xpLevel());
        assertEquals(Map.of("minecraft:diamond", true), nether.itemsKey());
    }

    @Test
    void filesWithoutDimensionWithInvalidIdOrBrokenJsonAreSkipped() {
        // Only the last file is kept: the first has no dimension, the second's id has a space and
        // capitals, and the third is cut off mid-object.
        TestGame.requirements(
                "{\"xpLevel\": 5}",
                "{\"dimension\": \"Not A Valid:Id\"}",
                "{\"dimension\": \"minecraft:the_end\", ",
                "{\"dimension\": \"the_end\", \"jumps\": 3}");

        Map<String, DimensionRequirement> loaded = DimensionRequirementsLoader.getRequirements();
        // The bare path the_end is stored as minecraft:the_end.
        assertEquals(1, loaded.size());
        assertEquals(3, loaded.get("minecraft:the_end").jumps());
    }

    @Test
    void secondFileForTheSameDimensionIsSkipped() {
        TestGame.requirements("{\"dimension\": \"minecraft:the_end\", \"jumps\": 1}", "{\"dimension\": \"the_end\", \"jumps\": 2}");

        Map<String, DimensionRequirement> loaded = DimensionRequirementsLoader.getRequirements();
        // The folder's listing order decides which file is read first; that one is kept.
        String first = TestGame.CONFIG.toFile().listFiles((dir, name) -> name.endsWith(".json"))[0].getName();
        assertEquals(1, loaded.size());
        // The first argument is written as 0.json. If that file is listed first its jumps of 1 is
        // kept; otherwise the second file's 2 is kept.
        assertEquals(first.equals("0.json") ? 1 : 2, loaded.get("minecraft:the_end").jumps());
    }
}
