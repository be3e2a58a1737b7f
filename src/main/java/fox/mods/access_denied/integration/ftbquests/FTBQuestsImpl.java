/*
 * Forwards both quest queries unchanged to FTBQuests, with the same arguments and results.
 */
package fox.mods.access_denied.integration.ftbquests;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class FTBQuestsImpl {
    public static boolean isQuestCompleted(class_3222 player, String id) {
        return FTBQuests.isQuestCompleted(player, id);
    }

    public static class_2561 getQuestTitle(String id) {
        return FTBQuests.getQuestTitle(id);
    }
}
