package fox.mods.access_denied.requirements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.TestGame;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** S1: the requirement files of the config folder, one a dimension. */
class DimensionRequirementsLoaderTest {

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void validFileLoadsUnderItsDimensionId() {
        TestGame.requirements("{\"dimension\": \"minecraft:the_nether\", \"xpLevel\": 5, \"itemsKey\": {\"minecraft:diamond\": true}}");

        DimensionRequirement nether = DimensionRequirementsLoader.getRequirements().get("minecraft:the_nether");
        assertEquals(5, nether.xpLevel());
        assertEquals(Map.of("minecraft:diamond", true), nether.itemsKey());
    }

    @Test
    void filesWithoutDimensionWithInvalidIdOrBrokenJsonAreSkipped() {
        TestGame.requirements(
                "{\"xpLevel\": 5}",
                "{\"dimension\": \"Not A Valid:Id\"}",
                "{\"dimension\": \"minecraft:the_end\", ",
                "{\"dimension\": \"the_end\", \"jumps\": 3}");

        Map<String, DimensionRequirement> loaded = DimensionRequirementsLoader.getRequirements();
        assertEquals(1, loaded.size());
        assertEquals(3, loaded.get("minecraft:the_end").jumps());
    }

    @Test
    void secondFileForTheSameDimensionIsSkipped() {
        TestGame.requirements("{\"dimension\": \"minecraft:the_end\", \"jumps\": 1}", "{\"dimension\": \"the_end\", \"jumps\": 2}");

        Map<String, DimensionRequirement> loaded = DimensionRequirementsLoader.getRequirements();
        // Listing order decides which file wins; only one of them is kept.
        assertEquals(1, loaded.size());
        assertTrue(loaded.containsKey("minecraft:the_end"));
    }
}
