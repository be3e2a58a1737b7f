/*
 * Per-platform contract to check a player's FTB Quests completion by string ID and fetch a title.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public interface IPlatformFTBQuests {
    boolean isModLoaded();
    boolean isQuestCompleted(class_3222 player, String stringQuestId);
    class_2561 getQuestTitle(String stringQuestId);
}
