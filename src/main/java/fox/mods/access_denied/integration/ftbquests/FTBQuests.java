/*
 * Connects to the FTB Quests API to answer two questions: whether a player's team finished a
 * quest, and what title a quest displays. Both are keyed by a hexadecimal quest id string. Each
 * call fetches the quest file fresh and only works when that file is a ServerQuestFile; any other
 * file gives false or a placeholder text.
 */
package fox.mods.access_denied.integration.ftbquests;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;

import fox.mods.access_denied.CommonClass;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class FTBQuests {

    public static boolean isQuestCompleted(class_3222 player, String stringQuestId) {
        // Parsing happens before the ftbQuests check, so a non-hex id throws NumberFormatException
        // even when the integration is off; for example "1A2B" parses to 6699.
        long questId = Long.parseLong(stringQuestId, 16);
        // With the integration off, the quest is reported as completed.
        if (!CommonClass.ftbQuests) {
            return true;
        }
        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);
        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);
            if (quest == null) {
                return false;
            }
            TeamData data = serverFile.getOrCreateTeamData(player);
            if (data == null) {
                return false;
            }
            return data.isCompleted(quest);
        }

        return false;
    }

    public static class_2561 getQuestTitle(String stringQuestId) {
        long questId = Long.parseLong(stringQuestId, 16);
        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);
        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);
            if (quest == null) {
                // The id is printed in decimal here, so "1A2B" shows as 6699.
                return class_2561.method_43470("Quest not found (ID: " + questId + ")");
            }
            String rawTitle = quest.getRawTitle();
            if (rawTitle != null && !rawTitle.isEmpty()) {
                return class_2561.method_43470(rawTitle);
            } else {
                return class_2561.method_43470("Quest " + stringQuestId);
            }
        } else {
            return class_2561.method_43470("Unknown Quest");
        }
    }
}
