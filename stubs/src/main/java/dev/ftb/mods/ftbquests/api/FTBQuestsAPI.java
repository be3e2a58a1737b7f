// Stand-in for the FTB Quests mod's FTBQuestsAPI: the quest file of each side.
package dev.ftb.mods.ftbquests.api;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

public final class FTBQuestsAPI {
    private static final API API = isClient -> isClient ? null : ServerQuestFile.INSTANCE;

    private FTBQuestsAPI() {}

    public static API api() { return API; }

    @FunctionalInterface
    public interface API {
        /** The client's quest file (none in the stand-in), or the server's. */
        BaseQuestFile getQuestFile(boolean isClient);
    }
}
