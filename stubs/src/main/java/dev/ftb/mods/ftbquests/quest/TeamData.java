// Stand-in for the FTB Quests mod's TeamData: which quests a team has completed.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashSet;
import java.util.Set;

public class TeamData {
    private final Set<Long> completed = new HashSet<>();

    public void complete(Quest quest) { completed.add(quest.id); }

    public boolean isCompleted(Quest quest) { return completed.contains(quest.id); }
}
