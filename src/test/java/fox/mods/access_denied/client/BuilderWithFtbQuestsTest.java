/*
 * Runs the builder wizard with ftbquests installed and checks that the quest id typed on the extra
 * step ends up in the written file.
 */
package fox.mods.access_denied.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.client.screen.BuilderFtbQuestsIdsScreen;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The builder wizard with FTB Quests installed: the quests step comes right after the advancements step. */
class BuilderWithFtbQuestsTest {

    @BeforeAll
    static void start() {
        // The mod list is fixed at launch and each test class has its own JVM, so only this class
        // sees the quests step.
        TestGame.start("ftbquests");
    }

    @Test
    void questsStepFollowsAdvancementsAndItsIdsAreWritten() throws Exception {
        TestGame.joinWithClient("Op", 4);
        BuilderWizardTest.begin("minecraft:the_end", false, "None");
        BuilderWizardTest.walk(true, Map.of(BuilderFtbQuestsIdsScreen.class, List.of("45DA6327FB2ED56F")));
        BuilderWizardTest.finish();

        // "None" gives portalAction 0, and every step but the quests one was skipped, so nothing
        // else is written.
        assertEquals(JsonParser.parseString("{\"dimension\": \"minecraft:the_end\", \"portalAction\": 0, \"ftbQuestIds\": [\"45DA6327FB2ED56F\"]}"),
                BuilderWizardTest.written("minecraft_the_end.json"));
    }
}
