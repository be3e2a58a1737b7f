/*
 * Mirrors BuilderData's fields one for one as public fields, but uses boxed Boolean, Integer and
 * Float instead of primitives, so each value can be left null instead of reading as 0 or false. It
 * has no methods, and callers read and write the fields directly.
 */
package fox.mods.access_denied.requirements.builder.data;

import java.util.List;
import java.util.Map;

public class BuilderSerializableData {
    public String dimension;
    public Boolean disabled;
    public Integer portalAction;
    public Integer blocksBroken;
    public Integer blocksPlaced;
    public Integer xpLevel;
    public Integer playerKills;
    public Integer mobKills;
    public Integer playTime;
    public Map<String,Boolean> itemsKey;
    public Map<String,Integer> effects;
    public Float health;
    public Integer deaths;
    public Integer chance;
    public List<String> advancements;
    public List<String> ftbQuestIds;
    public Integer jumps;
    public Integer timesFished;
    public Map<String,Integer> mobBounties;
    public Map<String,Integer> blockBounties;
    public String locationBiome;
    public String locationDimension;
    public Integer freeSlots;
    public String date;
}
