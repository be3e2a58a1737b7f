/*
 * Holds one requirement-builder record as private fields, each with a getter and setter that
 * return or store the value unchanged, with no validation or defaulting beyond Java's own.
 * Counters and flags are primitives, so an unset one reads as 0, 0.0f or false. Strings, lists and
 * maps read as null until set. The list and map setters keep the caller's reference, and the
 * getters hand back that same object.
 */
package fox.mods.access_denied.requirements.builder.data;

import java.util.List;
import java.util.Map;

public class BuilderData {
    private String dimension;
    private boolean disabled;
    private int portalAction;
    private int blocksBroken;
    private int blocksPlaced;
    private int xpLevel;
    private int playerKills;
    private int mobKills;
    private int playTime;
    /**
     * Boolean values give each key three possible states: true, false or a stored null. The map
     * itself stays null until setItemsKey is called.
     */
    private Map<String,Boolean> itemsKey;
    private Map<String,Integer> effects;
    /**
     * This is the only floating-point field, so an unset value reads as 0.0f rather than 0.
     */
    private float health;
    private int deaths;
    /**
     * No range is enforced, so any int is kept as given, including negative values or values above
     * 100.
     */
    private int chance;
    private List<String> advancements;
    private List<String> ftbQuestIds;
    private int jumps;
    private int timesFished;
    private Map<String,Integer> mobBounties;
    private Map<String,Integer> blockBounties;
    private String locationBiome;
    private String locationDimension;
    private int freeSlots;
    /**
     * Kept as raw text, with no parsing or format check, so malformed input is stored and returned
     * unchanged.
     */
    private String date;

    public String getDimension() {
        return dimension;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int getPortalAction() {
        return portalAction;
    }

    public int getBlocksBroken() {
        return blocksBroken;
    }

    public int getBlocksPlaced() {
        return blocksPlaced;
    }

    public int getXpLevel() {
        return xpLevel;
    }

    public int getPlayerKills() {
        return playerKills;
    }

    public int getMobKills() {
        return mobKills;
    }

    public int getPlayTime() {
        return playTime;
    }

    /**
     * Returns the live map rather than a copy, so a caller that edits it changes this object's
     * state as well.
     */
    public Map<String, Boolean> getItemsKey() {
        return itemsKey;
    }

    public Map<String, Integer> getEffects() {
        return effects;
    }

    public float getHealth() {
        return health;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getChance() {
        return chance;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result alters this
     * record.
     */
    public List<String> getAdvancements() {
        return advancements;
    }

    public List<String> getFtbQuestIds() {
        return ftbQuestIds;
    }

    public int getJumps() {
        return jumps;
    }

    public int getTimesFished() {
        return timesFished;
    }

    public Map<String, Integer> getMobBounties() {
        return mobBounties;
    }

    public Map<String, Integer> getBlockBounties() {
        return blockBounties;
    }

    public String getLocationBiome() {
        return locationBiome;
    }

    public String getLocationDimension() {
        return locationDimension;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public String getDate() {
        return date;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPortalAction(int portalAction) {
        this.portalAction = portalAction;
    }

    public void setBlocksBroken(int blocksBroken) {
        this.blocksBroken = blocksBroken;
    }

    public void setBlocksPlaced(int blocksPlaced) {
        this.blocksPlaced = blocksPlaced;
    }

    public void setXpLevel(int xpLevel) {
        this.xpLevel = xpLevel;
    }

    public void setPlayerKills(int playerKills) {
        this.playerKills = playerKills;
    }

    public void setMobKills(int mobKills) {
        this.mobKills = mobKills;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Stores the reference as passed, so later edits to the caller's map show up here, and passing
     * null returns the field to its unset state.
     */
    public void setItemsKey(Map<String, Boolean> itemsKey) {
        this.itemsKey = itemsKey;
    }

    public void setEffects(Map<String, Integer> effects) {
        this.effects = effects;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    /**
     * Accepts any int without clamping, so validating the range is left to whoever reads the
     * value.
     */
    public void setChance(int chance) {
        this.chance = chance;
    }

    /**
     * Keeps the given list reference, so duplicates or null entries in it are kept exactly as
     * supplied.
     */
    public void setAdvancements(List<String> advancements) {
        this.advancements = advancements;
    }

    public void setFtbQuestIds(List<String> ftbQuestIds) {
        this.ftbQuestIds = ftbQuestIds;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public void setTimesFished(int timesFished) {
        this.timesFished = timesFished;
    }

    public void setMobBounties(Map<String, Integer> mobBounties) {
        this.mobBounties = mobBounties;
    }

    public void setBlockBounties(Map<String, Integer> blockBounties) {
        this.blockBounties = blockBounties;
    }

    public void setLocationBiome(String locationBiome) {
        this.locationBiome = locationBiome;
    }

    public void setLocationDimension(String locationDimension) {
        this.locationDimension = locationDimension;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
