// Stand-in for the FTB Quests mod's BaseQuestFile: the quests by id.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseQuestFile {
    private final Map<Long, Quest> quests = new HashMap<>();

    public Quest addQuest(long id, String rawTitle) {
        Quest quest = new Quest(id, rawTitle);
        quests.put(id, quest);
        return quest;
    }

    /** null for an unknown id */
    public Quest getQuest(long id) { return quests.get(id); }
}
