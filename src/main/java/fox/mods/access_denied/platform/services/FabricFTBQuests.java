package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.integration.ftbquests.FTBQuestsImpl;
import fox.mods.access_denied.platform.Services;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Implementación Fabric de IPlatformFTBQuests.
 *
 * Si FTB Quests no está cargado devuelve un valor por defecto;
 * en caso contrario delega en FTBQuestsImpl.
 */
public class FabricFTBQuests implements IPlatformFTBQuests {

    @Override
    public boolean isModLoaded() {
        return Services.PLATFORM.isModLoaded("ftbquests");
    }

    @Override
    public boolean isQuestCompleted(class_3222 player, String stringQuestId) {
        // Without FTB Quests every quest counts as completed, so a quest requirement never blocks
        // access.
        if (!isModLoaded()) return true;
        return FTBQuestsImpl.isQuestCompleted(player, stringQuestId);
    }

    @Override
    public class_2561 getQuestTitle(String stringQuestId) {
        // Fallback title when FTB Quests is absent, so FTBQuestsImpl is never called in that case.
        if (!isModLoaded()) return class_2561.method_43470("Unknown Quest");
        return FTBQuestsImpl.getQuestTitle(stringQuestId);
    }
}
