package fox.mods.access_denied.requirements;

import java.util.List;
import java.util.Map;

/**
 * Contenedor inmutable con todos los requisitos para una dimensión específica.
 */
public record DimensionRequirement(
        String dimension,
        boolean disabled,
        int portalAction,
        int blocksBroken,
        int blocksPlaced,
        int xpLevel,
        int playerKills,
        int mobKills,
        int playTime,
        Map<String, Boolean> itemsKey,
        Map<String, Integer> effects,
        float health,
        int deaths,
        int chance,
        List<String> advancements,           // IDs de avance requeridos
        List<String> ftbQuestIds,            // IDs de misiones de FTB Quests requeridas
        int jumps,
        int timesFished,
        Map<String, Integer> mobBounties,
        Map<String, Integer> blockBounties,
        String locationBiome,
        String locationDimension,
        int freeSlots,
        String date
) {
}
