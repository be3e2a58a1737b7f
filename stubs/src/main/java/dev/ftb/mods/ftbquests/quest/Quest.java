// Stand-in for the FTB Quests mod's Quest: an id and a raw title.
package dev.ftb.mods.ftbquests.quest;

public class Quest {
    public final long id;
    private final String rawTitle;

    public Quest(long id, String rawTitle) {
        this.id = id;
        this.rawTitle = rawTitle;
    }

    public String getRawTitle() { return rawTitle; }
}
