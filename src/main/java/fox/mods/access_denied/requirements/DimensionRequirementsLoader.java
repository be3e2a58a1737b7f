/*
 * Rebuilds a static map from dimension id to DimensionRequirement out of every .json file in the
 * platform config directory, creating the directory when it is absent. Each file's "dimension"
 * value is checked through class_2960.method_12829 before the whole object is deserialized.
 * getRequirements hands out that same map, so a reload changes what earlier callers hold.
 */
package fox.mods.access_denied.requirements;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.platform.Services;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.slf4j.Logger;

public class DimensionRequirementsLoader {

    private static final Logger LOGGER = Constants.LOG;
    private static final Gson GSON = new Gson();

    private static final File CONFIG_DIR = Services.PLATFORM.configDir();

    /**
     * Keyed by the toString of the checked id, not by the raw text from the file.
     */
    private static final Map<String, DimensionRequirement> DIMENSION_REQUIREMENTS = new HashMap<>();

    public static Map<String, DimensionRequirement> getRequirements() {
        return DIMENSION_REQUIREMENTS;
    }

    public static void loadRequirements() {
        // Cleared first, so dimensions whose files were removed drop out, and a failed directory
        // listing leaves the map empty.
        DIMENSION_REQUIREMENTS.clear();

        if (!CONFIG_DIR.exists()) {
            if (CONFIG_DIR.mkdirs()) {
                LOGGER.info("Created config folder: {}", CONFIG_DIR.getAbsolutePath());
            }
        }

        // File.listFiles returns null only when the directory can't be listed. An empty folder
        // gives an empty array instead, so the loop does nothing and no warning is logged.
        final File[] files = CONFIG_DIR.listFiles((dir, name) -> name.endsWith(".json"));

        if (files == null) {
            LOGGER.warn("No requirement files found in {}", CONFIG_DIR.getAbsolutePath());
            return;
        }

        for (File file : files) {
            try (FileReader reader = new FileReader(file)) {
                JsonObject obj = GSON.fromJson(reader, JsonObject.class);
                // An empty file parses to null
                if (obj == null || !obj.has("dimension")) {
                    LOGGER.warn("File {} skipped: missing 'dimension' key", file.getName());
                    continue;
                }
                final String dimensionKey = obj.get("dimension").getAsString();
                final class_2960 dimensionId = class_2960.method_12829(dimensionKey);
                if (dimensionId == null) {
                    LOGGER.error("Invalid dimension ID '{}' in file {}", dimensionKey, file.getName());
                    continue;
                }

                final String dimensionString = dimensionId.toString();
                // The first file to claim a dimension wins. listFiles guarantees no order, so
                // which of two duplicate files loads is not fixed.
                if (DIMENSION_REQUIREMENTS.containsKey(dimensionString)) {
                    LOGGER.warn("Duplicate definition for dimension {} found in file {} \u2014 skipping!",
                            dimensionString, file.getName());
                    continue;
                }

                final DimensionRequirement requirement = GSON.fromJson(obj, DimensionRequirement.class);
                DIMENSION_REQUIREMENTS.put(dimensionString, requirement);

                LOGGER.info("Loaded requirements for dimension {} from file {}", dimensionString, file.getName());
            } catch (IOException | JsonSyntaxException e) {
                LOGGER.error("Failed to read requirement file: {}", file.getName(), e);
            }
        }
    }
}
