// Stand-in for the FTB Quests mod's ServerQuestFile: the server's quests and each player's team data
// (one team a player in the stand-in).
package dev.ftb.mods.ftbquests.quest;

import net.minecraft.class_1297;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServerQuestFile extends BaseQuestFile {
    public static final ServerQuestFile INSTANCE = new ServerQuestFile();

    private final Map<UUID, TeamData> teams = new HashMap<>();

    public TeamData getOrCreateTeamData(class_1297 player) {
        return teams.computeIfAbsent(player.method_5667(), id -> new TeamData());
    }
}
