/*
 * Turns a BuilderData into a BuilderSerializableData that holds only its non-default values, then
 * writes it as pretty-printed JSON into the platform config directory. from does the filtering.
 * create calls it, derives the file name from the dimension and writes the result.
 */
package fox.mods.access_denied.requirements.builder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.requirements.builder.data.BuilderData;
import fox.mods.access_denied.requirements.builder.data.BuilderSerializableData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class RequirementFactory {

    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * Copies only set values: zero numbers, false flags, and null, empty or blank collections and
     * strings are left unset, so Gson omits them from the file.
     */
    public static BuilderSerializableData from(BuilderData data) {
        final BuilderSerializableData serializableData = new BuilderSerializableData();

        // dimension and portalAction are copied unconditionally, so every file carries them, even
        // when portalAction is 0.
        serializableData.dimension = data.getDimension();
        if (data.isDisabled()) {
            serializableData.disabled = data.isDisabled();
        }
        serializableData.portalAction = data.getPortalAction();
        if (data.getBlocksBroken() != 0) {
            serializableData.blocksBroken = data.getBlocksBroken();
        }
        if (data.getBlocksPlaced() != 0) {
            serializableData.blocksPlaced = data.getBlocksPlaced();
        }
        if (data.getXpLevel() != 0) {
            serializableData.xpLevel = data.getXpLevel();
        }
        if (data.getPlayerKills() != 0) {
            serializableData.playerKills = data.getPlayerKills();
        }
        if (data.getMobKills() != 0) {
            serializableData.mobKills = data.getMobKills();
        }
        if (data.getPlayTime() != 0) {
            serializableData.playTime = data.getPlayTime();
        }
        if (data.getItemsKey() != null && !data.getItemsKey().isEmpty()) {
            serializableData.itemsKey = data.getItemsKey();
        }
        if (data.getEffects() != null && !data.getEffects().isEmpty()) {
            serializableData.effects = data.getEffects();
        }
        // Float comparison treats -0.0f as equal to 0.0f, so it is also left unset.
        if (data.getHealth() != 0.0f) {
            serializableData.health = data.getHealth();
        }
        if (data.getDeaths() != 0) {
            serializableData.deaths = data.getDeaths();
        }
        // Both 0 and 100 leave chance unset; for example, 50 is written and 100 is not.
        if (data.getChance() != 0 && data.getChance() != 100) {
            serializableData.chance = data.getChance();
        }
        if (data.getAdvancements() != null && !data.getAdvancements().isEmpty()) {
            serializableData.advancements = data.getAdvancements();
        }
        if (data.getFtbQuestIds() != null && !data.getFtbQuestIds().isEmpty()) {
            serializableData.ftbQuestIds = data.getFtbQuestIds();
        }
        if (data.getJumps() != 0) {
            serializableData.jumps = data.getJumps();
        }
        if (data.getTimesFished() != 0) {
            serializableData.timesFished = data.getTimesFished();
        }
        if (data.getMobBounties() != null && !data.getMobBounties().isEmpty()) {
            serializableData.mobBounties = data.getMobBounties();
        }
        if (data.getBlockBounties() != null && !data.getBlockBounties().isEmpty()) {
            serializableData.blockBounties = data.getBlockBounties();
        }
        // Strings are tested with isBlank, so a value of "  " is treated as empty and omitted.
        if (data.getLocationBiome() != null && !data.getLocationBiome().isBlank()) {
            serializableData.locationBiome = data.getLocationBiome();
        }
        if (data.getLocationDimension() != null && !data.getLocationDimension().isBlank()) {
            serializableData.locationDimension = data.getLocationDimension();
        }
        if (data.getFreeSlots() != 0) {
            serializableData.freeSlots = data.getFreeSlots();
        }
        if (data.getDate() != null && !data.getDate().isBlank()) {
            serializableData.date = data.getDate();
        }

        return serializableData;
    }

    /**
     * Writes the filtered data and wraps any IOException in an unchecked RuntimeException, so
     * callers face no checked exception. It does not touch DimensionRequirementsLoader's map.
     */
    public static void create(BuilderData builderData) {
        final BuilderSerializableData data = from(builderData);

        final Path targetDir = Services.PLATFORM.configDirPath();
        try {
            // Creates the config directory and any missing parents, with no error if it already
            // exists.
            Files.createDirectories(targetDir);

            // Colons become underscores, so "minecraft:the_nether" is written to
            // minecraft_the_nether.json.
            final String fileName = data.dimension.replace(':', '_') + ".json";
            final Path file = targetDir.resolve(fileName);
            final Path base = targetDir.toAbsolutePath().normalize();
            // Both paths are made absolute and normalized before the prefix test. A dimension with
            // segments like "../" that lands outside the config directory therefore raises
            // IOException, which the catch below rethrows unchecked.
            if (!file.toAbsolutePath().normalize().startsWith(base)) {
                throw new IOException("Requirement file name resolves outside the config directory: " + fileName);
            }

            // CREATE with TRUNCATE_EXISTING replaces any earlier file for the same dimension in
            // full rather than appending to it.
            Files.writeString(
                    file,
                    GSON.toJson(data),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING
            );
        } catch (IOException e) {
            throw new RuntimeException("Failed to write requirement file", e);
        }
    }
}
