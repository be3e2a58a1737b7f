package fox.mods.access_denied.utils;

import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_161;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class RegistriesUtils {

    /**
     * Returns field_8162 for a null name or a null lookup result. Unlike the biome and dimension
     * lookups, the name is parsed with method_60654 without a prior method_12829 check.
     */
    public static class_1792 itemFromRegistryName(String registryName) {
        if (registryName == null) {
            return class_1802.field_8162;
        }

        class_2960 id = class_2960.method_60654(registryName);
        class_1792 item = class_7923.field_41178.method_10223(id).method_8389();

        if (item == null) {
            return class_1802.field_8162;
        }

        return item;
    }

    /**
     * A null name falls back to "minecraft:instant_health". The lookup result is returned
     * unchecked, and getEffectDisplayName maps a null effect to "".
     */
    public static class_1291 effectFromRegistryName(String registryName) {
        if (registryName == null) {
            registryName = "minecraft:instant_health";
        }

        class_2960 id = class_2960.method_60654(registryName);
        return class_7923.field_41174.method_10223(id);
    }

    public static String getEffectDisplayName(class_1291 effect) {
        if (effect == null) {
            return "";
        }

        class_2561 displayName = effect.method_5560();
        return displayName.getString();
    }


    /**
     * Returns "" both for a null id and for an id the advancement manager does not hold.
     */
    public static String getAdvancementDisplayName(MinecraftServer server, String advancementRegistryId) {
        if (advancementRegistryId == null) {
            return "";
        }

        class_2960 id = class_2960.method_60654(advancementRegistryId);
        class_2989 manager = server.method_3851();
        class_8779 holder = manager.method_12896(id);

        if (holder == null) {
            return "";
        }

        class_2561 titleComp = class_161.method_53622(holder);
        return titleComp.getString();
    }

    /**
     * Récupère le nom d'un mob à partir de son nom de registre.
     *
     * @param registryName Le nom de registre du mob (ex: "minecraft:zombie")
     * @return Le nom du mob ou null si non trouvé
     */
    public static String getMobNameFromRegistryName(String registryName) {
        // Returns null rather than "" on a null name or an unknown type. Sibling methods differ:
        // effects and advancements give "", biomes and dimensions give an "Unknown" text.
        if (registryName == null) {
            return null;
        }

        // Récupérer le type d'entité à partir du nom de registre
        class_1299<?> entityType = class_1299.method_5898(registryName).orElse(null);

        if (entityType == null) {
            return null;
        }

        String translationKey = entityType.method_5882();
        return class_2561.method_43471(translationKey).getString();
    }

    /**
     * Récupère le nom d'un block à partir de son nom de registre.
     *
     * @param registryName Le nom de registre du block (ex: "minecraft:stone")
     * @return Le nom du block ou null si registryName est null
     */
    public static String getBlockNameFromRegistryName(String registryName) {
        // Only a null name short-circuits. Any other name goes straight to the registry and its
        // result is used without a check.
        if (registryName == null) {
            return null;
        }

        class_2960 resourceLocation = class_2960.method_60654(registryName);
        class_2248 block = class_7923.field_41175.method_10223(resourceLocation);

        return block.method_9518().getString();
    }

    /**
     * Récupère le nom traduit d'un biome à partir de son nom de registre.
     *
     * @param registryName Le nom de registre du biome (ex: "minecraft:plains")
     * @param level Le world côté server
     * @return Le nom d'affichage du biome, "Unknown Biome" si l'ID est vide ou invalide,
     *         ou une chaîne vide si le biome n'existe pas
     */
    public static String getBiomeDisplayNameFromRegistryName(@Nullable String registryName, class_1937 level) {
        // "Unknown Biome" means the id is missing or cannot be parsed. An id that parses but is
        // absent from this level's biome registry yields "".
        if (registryName == null || registryName.isEmpty()) {
            return "Unknown Biome";
        }

        // Parser l'ID du biome
        class_2960 biomeId = class_2960.method_12829(registryName);
        if (biomeId == null) {
            return "Unknown Biome";
        }

        // Récupérer le biome depuis le registry
        class_7225.class_7226<class_1959> biomeRegistry = level.method_30349().method_46762(class_7924.field_41236);

        class_5321<class_1959> biomeKey = class_5321.method_29179(class_7924.field_41236, biomeId);

        Optional<class_6880.class_6883<class_1959>> biomeHolderOpt = biomeRegistry.method_46746(biomeKey);

        String biomeName = "";
        if (biomeHolderOpt.isPresent()) {
            // Key is "biome.<namespace>.<path>", so "minecraft:plains" looks up
            // "biome.minecraft.plains".
            biomeName = class_2561.method_43471("biome." + biomeKey.method_29177().method_12836() + "." + biomeKey.method_29177().method_12832()).getString();
        }

        return biomeName;
    }

    /**
     * Récupère le nom d'affichage d'une dimension à partir de son nom de registre.
     *
     * @param registryName Le nom de registre de la dimension (ex: "minecraft:overworld")
     * @return Le nom d'affichage de la dimension ou "Unknown Dimension" si non trouvé
     */
    public static String getDimensionDisplayNameFromRegistryName(@Nullable String registryName) {
        if (registryName == null || registryName.isEmpty()) {
            return "Unknown Dimension";
        }

        class_2960 dimensionId = class_2960.method_12829(registryName);
        if (dimensionId == null) {
            return "Unknown Dimension";
        }

        String translationKey = "dimension." + dimensionId.method_12836() + "." + dimensionId.method_12832();
        class_2561 translatedComponent = class_2561.method_43471(translationKey);
        String translated = translatedComponent.getString();

        // A translation that equals its own key is treated as missing. The path is then
        // title-cased word by word, so "minecraft:the_nether" becomes "The Nether".
        if (translated.equals(translationKey)) {
            String path = dimensionId.method_12832();
            String[] words = path.split("_");
            StringBuilder builder = new StringBuilder();
            for (String word : words) {
                // Skips empty pieces from doubled, leading or trailing underscores, so "my__realm"
                // gives "My Realm", not a double space.
                if (!word.isEmpty()) {
                    builder.append(Character.toUpperCase(word.charAt(0))) // première lettre en majuscule
                            .append(word.substring(1))           // reste de la chaîne
                            .append(" ");                        // séparateur
                }
            }
            // Removes the separator appended after the last word.
            translated = builder.toString().trim();
        }

        return translated;
    }

    /**
     * Convertit un entier en chiffre romain (1..3999).
     * @param number le nombre entier à convertir
     * @return la représentation en chiffres romains
     * @throws IllegalArgumentException si number <= 0 ou > 3999
     */
    private static final int[] ROMAN_NUMERALS_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_NUMERALS_SYMBOLS = {"M","CM","D","CD","C","XC","L","XL","X","IX","V","IV","I"};

    /**
     * Greedy subtraction: 1994 gives M (1000), CM (900), XC (90), IV (4), so MCMXCIV. The largest
     * allowed value, 3999, gives MMMCMXCIX.
     */
    public static String toRoman(int number) {
        if (number <= 0 || number > 3999) {
            throw new IllegalArgumentException("Number out of range (1–3999): " + number);
        }

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < ROMAN_NUMERALS_VALUES.length; i++) {
            while (number >= ROMAN_NUMERALS_VALUES[i]) {
                number -= ROMAN_NUMERALS_VALUES[i];
                result.append(ROMAN_NUMERALS_SYMBOLS[i]);
            }
        }

        return result.toString();
    }
}
