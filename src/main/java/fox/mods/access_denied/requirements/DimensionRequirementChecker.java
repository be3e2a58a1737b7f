/*
 * Decides whether a player may travel to a destination. It looks up that destination's
 * DimensionRequirement from DimensionRequirementsLoader and runs a chain of independent checks
 * against the player's counters, inventory, effects, location, progress and the clock.
 * passedRequirements runs the checks in a fixed order, removes flagged key items only after all of
 * them pass, and records in a static flag whether the random chance roll failed.
 * showRequirementMessage reruns the same checks to build one chat message that lists each unmet
 * condition and its shortfall. For the chance line it reads that flag instead of rolling again.
 */
package fox.mods.access_denied.requirements;

import fox.mods.access_denied.CommonClass;
import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.utils.DateUtils;
import fox.mods.access_denied.utils.RegistriesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Holds only static members. Its one piece of state, chanceFailed, is shared by every player and
 * every call. A showRequirementMessage that should report the chance result must therefore follow
 * the passedRequirements call it belongs to, with no other player's check in between.
 */
public class DimensionRequirementChecker {

    /** Whether the last passedRequirements call rolled the chance and failed it. */
    private static boolean chanceFailed = false;

    /**
     * Returns true only when every check passes; the && chain stops at the first failing check.
     * Items marked for consumption are taken only once every check has passed.
     */
    public static boolean passedRequirements(class_1657 player, String destinationKey) {
        boolean requirementsPassed = false;
        // Reset before each evaluation so a failed roll from an earlier call is not reported. The
        // chance check sits in the middle of the && chain, so the flag stays false whenever an
        // earlier check has already failed.
        chanceFailed = false;

        // Look up the requirement configured for the destination
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(destinationKey);

        // Check if the player has the requirements to teleport to the destination
        if (passedBlocksBrokenRequirement(player, requirement) &&
                passedBlocksPlacedRequirement(player, requirement) &&
                passedXpRequirement(player, requirement) &&
                passedPlayerKillsRequirement(player, requirement) &&
                passedMobKillsRequirement(player, requirement) &&
                passedPlayTimeRequirement(player, requirement) &&
                passedItemsKeyRequirement(player, requirement, false) &&
                passedEffectsRequirement(player, requirement) &&
                passedHealthRequirement(player, requirement) &&
                passedDeathsRequirement(player, requirement) &&
                passedChanceRequirement(player, requirement) &&
                passedAdvancementsRequirement(player, requirement) &&
                passedJumpsRequirement(player, requirement) &&
                passedTimesFishedRequirement(player, requirement) &&
                passedMobBountiesRequirement(player, requirement) &&
                passedBlockBountiesRequirement(player, requirement) &&
                passedLocationBiomeRequirement(player, requirement) &&
                passedLocationDimensionRequirement(player, requirement) &&
                passedFreeSlotsRequirement(player, requirement) &&
                passedDateRequirement(player, requirement)) {
            // The quest check runs only when CommonClass.ftbQuests is set; otherwise passing the
            // chain alone is enough.
            if (CommonClass.ftbQuests) {
                if (passedFtbQuestsRequirement(player, requirement)) {
                    requirementsPassed = true;
                }
            } else {
                requirementsPassed = true;
            }
        }

        if (requirementsPassed) {
            // Called a second time with consume true, so key items are removed only after the
            // whole chain, including the chance roll and quests, has succeeded. A failure anywhere
            // leaves the inventory untouched.
            passedItemsKeyRequirement(player, requirement, true);
        }

        return requirementsPassed;
    }

    /**
     * Passes when the counter from Services.VARIABLES is at least the configured minimum: 120
     * broken against 100 required passes, 99 fails, and a configured 0 lets any non-negative count
     * through. The other counter checks below follow the same pattern.
     */
    private static boolean passedBlocksBrokenRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int blocksBroken = Services.VARIABLES.blocksBroken(player);
        if (blocksBroken >= requirement.blocksBroken()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedBlocksPlacedRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int blocksPlaced = Services.VARIABLES.blocksPlaced(player);
        if (blocksPlaced >= requirement.blocksPlaced()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedXpRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Compares player.field_7520 directly with requirement.xpLevel(), using >= like the
        // counters.
        if (player.field_7520 >= requirement.xpLevel()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayerKillsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int playerKills = Services.VARIABLES.playerKills(player);
        if (playerKills >= requirement.playerKills()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedMobKillsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int mobKills = Services.VARIABLES.mobKills(player);
        if (mobKills >= requirement.mobKills()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayTimeRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Same >= rule; whatever unit Services.VARIABLES.playTime reports is compared as is with
        // requirement.playTime().
        int playTime = Services.VARIABLES.playTime(player);
        if (playTime >= requirement.playTime()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Entries map an item registry name to whether one of that item is removed on success; items
     * are removed only when consume is true.
     */
    private static boolean passedItemsKeyRequirement(class_1657 player, DimensionRequirement requirement, boolean consume) {
        boolean requirementPassed = false;

        // A null itemsKey map means no key items are configured, so the check passes.
        if (requirement == null || requirement.itemsKey() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Counts satisfied entries, at most one per entry, since each path either breaks out of
        // the slot loop or is guarded by found.
        int passedItems = 0;

        for (Map.Entry<String, Boolean> entry : requirement.itemsKey().entrySet()) {
            String itemName = entry.getKey();
            // Removal happens only on the consuming pass and only for entries whose map value is
            // true; entries mapped to false only need to be present.
            boolean shouldConsume = consume && entry.getValue();
            class_1792 itemKey = RegistriesUtils.itemFromRegistryName(itemName);

            boolean found = false;

            // --- Check main inventory ---
            for (int slot = 0; slot < player.method_31548().field_7547.size(); slot++) {
                class_1799 stack = player.method_31548().field_7547.get(slot);
                // Stops at the first matching stack. When itemKey equals class_1802.field_8162 the
                // condition holds at the first slot scanned, whatever that slot contains, so such
                // an entry is counted as found there.
                if (stack.method_31574(itemKey) || itemKey == class_1802.field_8162) {
                    found = true;
                    passedItems++;

                    if (shouldConsume) {
                        // One unit is taken per entry regardless of stack size, so a stack of 3
                        // becomes 2.
                        stack.method_7934(1);
                        if (stack.method_7960()) {
                            // A stack emptied by the decrement is replaced in its slot with
                            // class_1799.field_8037.
                            player.method_31548().field_7547.set(slot, class_1799.field_8037);
                        }
                    }
                    break;
                }
            }

            // --- Check curios and trinket slots ---
            if (!found) {
                // Curios is consulted before trinkets, and only when the main scan found nothing.
                // Setting found here stops the trinket branch from counting the same entry twice.
                if (CommonClass.curios) {
                    if (Services.CURIOS.hasItemInSlot(player, itemKey)) {
                        found = true;
                        passedItems++;
                        if (shouldConsume) {
                            Services.CURIOS.removeItemFromSlot(player, itemKey);
                        }
                    }
                }
                if (!found && CommonClass.trinkets) {
                    if (Services.TRINKETS.hasTrinket(player, itemKey)) {
                        passedItems++;
                        if (shouldConsume) {
                            Services.TRINKETS.removeTrinket(player, itemKey);
                        }
                    }
                }
            }
        }

        // All required items found?
        if (passedItems == requirement.itemsKey().size()) {
            // Passes only if every entry was found: with three configured items and two found, 2
            // != 3 fails, while an empty map gives 0 == 0 and passes.
            requirementPassed = true;
        }

        return requirementPassed;
    }

    private static boolean passedEffectsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null || requirement.effects() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Every configured effect must be active at the required strength. effectsPassed is
        // compared with the map size afterwards, so an empty map passes.
        int effectsPassed = 0;
        for (Map.Entry<String, Integer> effectEntry : requirement.effects().entrySet()) {
            class_1291 effect = RegistriesUtils.effectFromRegistryName(effectEntry.getKey());
            Integer level = effectEntry.getValue();

            // The effect taken from the registry name is wrapped through
            // class_7923.field_41174.method_47983 because player.method_6112 is looked up by that
            // holder, not by the raw effect.
            class_6880<class_1291> effectHolder = class_7923.field_41174.method_47983(effect);
            class_1293 instance = player.method_6112(effectHolder);

            // The configured level is compared as level - 1 against method_5578(): level 2 needs
            // method_5578() of at least 1, and level 1 accepts 0. An absent effect (null instance)
            // never counts.
            if (instance != null && instance.method_5578() >= level - 1) {
                effectsPassed = effectsPassed + 1;
            }
        }

        if (effectsPassed == requirement.effects().size()) {
            requirementPassed = true;
        }

        return requirementPassed;
    }

    private static boolean passedHealthRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Compares the current method_6032() value with requirement.health() using >=.
        if (player.method_6032() >= requirement.health()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedDeathsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int deaths = Services.VARIABLES.deaths(player);
        // Uses >= like the other counters, so this sets a minimum number of deaths, not a maximum.
        if (deaths >= requirement.deaths()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedChanceRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Each call draws a new random number; the result is kept so that showRequirementMessage
        // reports this roll instead of drawing again.
        double chance = Math.random();
        // The configured chance is a percentage: 25 becomes 0.25 and passes when the roll is at
        // most 0.25. Math.random() is always below 1.0, so a value of 100 or more always passes.
        double requirementChance = requirement.chance() / 100.0;
        // A chance of 0 is treated as passing, not as impossible.
        if (chance <= requirementChance || requirement.chance() == 0) {
            requirementPassed = true;
        }
        // Recorded on every roll so that showRequirementMessage lists the chance line only for a
        // roll that actually failed.
        chanceFailed = !requirementPassed;
        return requirementPassed;
    }

    private static boolean passedAdvancementsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;
        // A null list means no advancements are configured.
        if (requirement == null || requirement.advancements() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int passedAdvancements = 0;

        // Progress is read only for a class_3222 whose method_37908() is a class_3218. For any
        // other player the count stays 0, so the check passes only when the list is empty.
        if (player instanceof class_3222 serverPlayer && serverPlayer.method_37908() instanceof class_3218) {
            for (int i = 0; i < requirement.advancements().size(); i++) {

                // An id for which getAdvancementDisplayName returns an empty string is counted as
                // met without reading the player's progress.
                if (RegistriesUtils.getAdvancementDisplayName(serverPlayer.method_5682(), requirement.advancements().get(i)).equals("")) {
                    passedAdvancements = passedAdvancements + 1;
                } else {
                    // Otherwise the id is parsed with class_2960.method_60654 and resolved through
                    // field_13995.method_3851().method_12896. Its progress from
                    // method_14236().method_12882 must then report method_740().
                    if (serverPlayer.method_14236().method_12882(serverPlayer.field_13995.method_3851().method_12896(class_2960.method_60654(requirement.advancements().get(i)))).method_740()) {
                        passedAdvancements = passedAdvancements + 1;
                    }
                }
            }
        }

        if (passedAdvancements == requirement.advancements().size()) {
            requirementPassed = true;
        }

        return requirementPassed;
    }

    private static boolean passedFtbQuestsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;
        // Returns true when the integration flag is off, which also makes the quest section of
        // showRequirementMessage skip itself.
        if (requirement == null || !CommonClass.ftbQuests) {
            requirementPassed = true;
            return requirementPassed;
        }

        int passedQuests = 0;

        // If the requirement has no quests, return true
        if (requirement.ftbQuestIds() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Quests are counted only for a class_3222 player; for others the check passes only when
        // the id list is empty.
        if (player instanceof class_3222 serverPlayer) {
            for (int i = 0; i < requirement.ftbQuestIds().size(); i++) {
                if (Services.QUESTS.isQuestCompleted(serverPlayer, requirement.ftbQuestIds().get(i))) {
                    passedQuests = passedQuests + 1;
                }
            }
        }

        // Every listed quest id must be completed: with 4 ids and 3 completed, 3 != 4 fails.
        if (passedQuests == requirement.ftbQuestIds().size()) {
            requirementPassed = true;
        }

        return requirementPassed;
    }

    private static boolean passedJumpsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int jumps = Services.VARIABLES.jumps(player);
        if (jumps >= requirement.jumps()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedTimesFishedRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        int timesFished = Services.VARIABLES.timesFished(player);
        if (timesFished >= requirement.timesFished()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedMobBountiesRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null || requirement.mobBounties() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Bounties found in the requirements file
        Map<String, Integer> requiredBounties = requirement.mobBounties();
        // Bounties found in the player variables
        Map<String, Integer> playerBounties = Services.VARIABLES.mobBounties(player);
        // Unlike the requirement side, a null map from the player's variables fails outright.
        if (playerBounties == null) return false;

        for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
            String key = entry.getKey();       // Entity ID
            int requiredValue = entry.getValue(); // Required kill count

            // An id the player has never recorded counts as 0, so a requirement of 10 for it fails
            // while a requirement of 0 passes.
            int playerValue = playerBounties.getOrDefault(key, 0); // If not found, treat as 0

            // Returns at the first shortfall: a player at 7 against a required 10 fails here
            // without the remaining entries being read.
            if (playerValue < requiredValue) {
                return false; // Player hasn't met the requirement
            }
        }

        return true;
    }

    private static boolean passedBlockBountiesRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null || requirement.blockBounties() == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Bounties found in the requirements file
        Map<String, Integer> requiredBounties = requirement.blockBounties();
        // Bounties found in the player variables
        Map<String, Integer> playerBounties = Services.VARIABLES.blockBounties(player);
        // Same rules as the mob bounty check: a null player map fails, and each missing id counts
        // as 0.
        if (playerBounties == null) return false;

        for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
            String key = entry.getKey();       // Block ID
            int requiredValue = entry.getValue(); // Required count

            int playerValue = playerBounties.getOrDefault(key, 0); // If not found, treat as 0

            // Each configured block id must be met; map iteration order only decides which
            // shortfall ends the loop first.
            if (playerValue < requiredValue) {
                return false; // Player hasn't met the requirement
            }
        }

        return true;
    }

    private static boolean passedLocationBiomeRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        // An empty or whitespace-only biome string turns the check off, just as null does.
        if (requirement == null || requirement.locationBiome() == null || requirement.locationBiome().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Reads the biome at the player's own block position from method_24515(), so the player
        // must currently stand in the configured biome.
        class_6880<class_1959> biomeHolder = player.method_37908().method_23753(player.method_24515());
        class_5321<class_1959> biomeKey = biomeHolder.method_40230().orElse(null);
        String registryName = biomeKey.method_29177().toString();

        // The comparison is exact text, so the configured value must match
        // method_29177().toString() character for character.
        if (registryName.equals(requirement.locationBiome())) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedLocationDimensionRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null || requirement.locationDimension() == null || requirement.locationDimension().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }

        // The key comes from the player's own method_37908(), not from destinationKey, so this
        // requires the player to already be in the configured place before leaving.
        class_5321<class_1937> targetDimensionKey = player.method_37908().method_27983();
        String dimensionKey = targetDimensionKey.method_29177().toString();

        if (dimensionKey.equals(requirement.locationDimension())) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedFreeSlotsRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            requirementPassed = true;
            return requirementPassed;
        }

        // Empty stacks are counted across field_7547, the first entry of field_7544 and every
        // entry of field_7548. For example, 5 empty in field_7547, an empty field_7544 entry and 2
        // empty in field_7548 give 8.
        int freeSlots = 0;

        // Main inventory and hotbar
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7960()) freeSlots++;
        }

        // Offhand (1 slot)
        if (player.method_31548().field_7544.get(0).method_7960()) freeSlots++;

        // Armor (4 slots)
        for (class_1799 stack : player.method_31548().field_7548) {
            if (stack.method_7960()) freeSlots++;
        }

        // Passes when at least requirement.freeSlots() stacks are empty; a value of 0 always
        // passes.
        if (freeSlots >= requirement.freeSlots()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedDateRequirement(class_1657 player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null || requirement.date() == null || requirement.date().isBlank()) {
            requirementPassed = true;
            return requirementPassed;
        }

        // The date string is interpreted by DateUtils.isNowOrLater; a null or blank date has
        // already turned the check off above.
        if (DateUtils.isNowOrLater(requirement.date())) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Lists only the checks that fail, each with how much is missing. It calls the same checks
     * again, except the chance, which is listed when the last passedRequirements call failed it.
     */
    public static void showRequirementMessage(class_1657 player, DimensionRequirement requirement, String dimensionKey) {
        // Without a requirement there is nothing to list, and no message at all is sent.
        if (requirement == null) return;

        // The header line is styled with class_124.field_1061. Each line appended by add uses
        // class_124.field_1054 and ends with a newline, and the closing line follows the last one.
        class_5250 msg = class_2561.method_43473()
                .method_10852(class_2561.method_43471("access_denied.requirement.msg.start"))
                .method_27692(class_124.field_1061)
                .method_27693("\n");

        // Appends one translated line with the given arguments to msg. The lambda captures msg,
        // which is why msg is built first and sent only at the end.
        BiConsumer<String, Object[]> add =
                (key, args) -> msg
                        .method_10852(class_2561.method_43469(key, args).method_27692(class_124.field_1054))
                        .method_27693("\n");

        // Blocks broken
        if (!passedBlocksBrokenRequirement(player, requirement)) {
            // Missing is required minus current, e.g. 100 required and 60 broken gives 40; the
            // check failed, so the value is positive. The other counter lines work the same way.
            int missing = requirement.blocksBroken() - Services.VARIABLES.blocksBroken(player);
            add.accept("access_denied.requirement.blocks.broken", new Object[]{missing});
        }

        // Blocks placed
        if (!passedBlocksPlacedRequirement(player, requirement)) {
            int missing = requirement.blocksPlaced() - Services.VARIABLES.blocksPlaced(player);
            add.accept("access_denied.requirement.blocks.placed", new Object[]{missing});
        }

        // XP level
        if (!passedXpRequirement(player, requirement)) {
            int missing = requirement.xpLevel() - player.field_7520;
            add.accept("access_denied.requirement.levels", new Object[]{missing});
        }

        // Player kills
        if (!passedPlayerKillsRequirement(player, requirement)) {
            int missing = requirement.playerKills() - Services.VARIABLES.playerKills(player);
            add.accept("access_denied.requirement.player.kills", new Object[]{missing});
        }

        // Mob kills
        if (!passedMobKillsRequirement(player, requirement)) {
            int missing = requirement.mobKills() - Services.VARIABLES.mobKills(player);
            add.accept("access_denied.requirement.mob.kills", new Object[]{missing});
        }

        // Play time
        if (!passedPlayTimeRequirement(player, requirement)) {
            int missing = requirement.playTime() - Services.VARIABLES.playTime(player);
            add.accept("access_denied.requirement.time", new Object[]{missing});
        }

        // Items
        if (!passedItemsKeyRequirement(player, requirement, false)) {
            List<String> missing = new ArrayList<>();
            for (String itemName : requirement.itemsKey().keySet()) {
                class_1792 item = RegistriesUtils.itemFromRegistryName(itemName);
                // Presence is tested here with method_7379 and the two integrations rather than
                // with the slot scan of passedItemsKeyRequirement. Each absent item adds its
                // display name from method_7864(method_7854()).
                if (!player.method_31548().method_7379(new class_1799(item))
                        && !(CommonClass.curios && Services.CURIOS.hasItemInSlot(player, item))
                        && !(CommonClass.trinkets && Services.TRINKETS.hasTrinket(player, item))) {
                    missing.add(item.method_7864(item.method_7854()).getString());
                }
            }
            // All absent names go into one comma-separated argument on a single line.
            add.accept("access_denied.requirement.items", new Object[]{String.join(", ", missing)});
        }

        // Effects
        if (!passedEffectsRequirement(player, requirement)) {
            List<String> missing = new ArrayList<>();
            for (Map.Entry<String, Integer> effectEntry : requirement.effects().entrySet()) {
                class_1291 effect = RegistriesUtils.effectFromRegistryName(effectEntry.getKey());
                Integer level = effectEntry.getValue();

                class_6880<class_1291> effectHolder = class_7923.field_41174.method_47983(effect);
                class_1293 instance = player.method_6112(effectHolder);

                // Mirrors the effect check negated, and each missing effect is shown with its
                // configured level in Roman numerals via RegistriesUtils.toRoman.
                if (instance == null || instance.method_5578() < level - 1) {
                    missing.add(RegistriesUtils.getEffectDisplayName(effect) + " " +
                            RegistriesUtils.toRoman(level));
                }
            }
            add.accept("access_denied.requirement.effects", new Object[]{String.join(", ", missing)});
        }

        // Health
        if (!passedHealthRequirement(player, requirement)) {
            // Halved and shown with one decimal: 20 required against 13 gives (20 - 13) / 2 = 3.5.
            float missing = (requirement.health() - player.method_6032()) / 2;
            add.accept("access_denied.requirement.health", new Object[]{String.format("%.1f", missing)});
        }

        // Deaths
        if (!passedDeathsRequirement(player, requirement)) {
            int missing = requirement.deaths() - Services.VARIABLES.deaths(player);
            add.accept("access_denied.requirement.deaths", new Object[]{missing});
        }

        // Chance
        if (chanceFailed) {
            // No roll is made here. The line appears only if the latest passedRequirements call
            // failed the chance, and it shows the configured percentage.
            add.accept("access_denied.requirement.chance", new Object[]{requirement.chance()});
        }

        // Advancements
        if (!passedAdvancementsRequirement(player, requirement)) {
            // Unfinished advancements are listed only for a class_3222 player; for any other
            // player the failing check adds no line.
            if (player instanceof class_3222 sp) {
                List<String> missing = new ArrayList<>();
                for (String adv : requirement.advancements()) {

                    // Each id whose progress does not report method_740() is listed by its display
                    // name from getAdvancementDisplayName.
                    if (!sp.method_14236().method_12882(
                            sp.field_13995.method_3851().method_12896(class_2960.method_60654(adv))).method_740()) {

                        missing.add(RegistriesUtils.getAdvancementDisplayName(sp.method_5682(), adv));
                    }
                }
                add.accept("access_denied.requirement.advancements", new Object[]{String.join(", ", missing)});
            }
        }

        // FTB Quests
        if (!passedFtbQuestsRequirement(player, requirement)) {
            // Reached only when the integration flag is on and the id list is non-null, since the
            // check passes otherwise; titles come from Services.QUESTS.getQuestTitle.
            if (player instanceof class_3222 sp) {
                List<String> missing = new ArrayList<>();
                for (int i = 0; i < requirement.ftbQuestIds().size(); i++) {
                    if (!Services.QUESTS.isQuestCompleted(sp, requirement.ftbQuestIds().get(i))) {
                        missing.add(Services.QUESTS.getQuestTitle(requirement.ftbQuestIds().get(i)).getString());
                    }
                }
                add.accept("access_denied.requirement.quests", new Object[]{String.join(", ", missing)});
            }
        }

        // Jumps
        if (!passedJumpsRequirement(player, requirement)) {
            int missing = requirement.jumps() - Services.VARIABLES.jumps(player);
            add.accept("access_denied.requirement.jumps", new Object[]{missing});
        }

        // Times fished
        if (!passedTimesFishedRequirement(player, requirement)) {
            int missing = requirement.timesFished() - Services.VARIABLES.timesFished(player);
            add.accept("access_denied.requirement.fish", new Object[]{missing});
        }

        // Mob bounties
        if (!passedMobBountiesRequirement(player, requirement)) {
            // Reads the player map again; a null map, which fails the check, counts as no kills.
            Map<String, Integer> playerBounties = Services.VARIABLES.mobBounties(player);
            // Every configured entry gets its own line with the mob name, including entries the
            // player has already met.
            for (Map.Entry<String,Integer> entry : requirement.mobBounties().entrySet()) {
                int playerVal = playerBounties == null ? 0 : playerBounties.getOrDefault(entry.getKey(), 0);
                int missing = entry.getValue() - playerVal;
                add.accept("access_denied.requirement.mob.bounty",
                        new Object[]{missing, RegistriesUtils.getMobNameFromRegistryName(entry.getKey())});
            }
        }

        // Block bounties
        if (!passedBlockBountiesRequirement(player, requirement)) {
            // Same null handling as the mob bounty section: a null player map counts as 0 for
            // every block.
            Map<String, Integer> playerBounties = Services.VARIABLES.blockBounties(player);
            for (Map.Entry<String,Integer> entry : requirement.blockBounties().entrySet()) {
                int playerVal = playerBounties == null ? 0 : playerBounties.getOrDefault(entry.getKey(), 0);
                int missing = entry.getValue() - playerVal;
                add.accept("access_denied.requirement.block.bounty",
                        new Object[]{missing, RegistriesUtils.getBlockNameFromRegistryName(entry.getKey())});
            }
        }

        // Biome
        if (!passedLocationBiomeRequirement(player, requirement)) {
            // The biome's display name is resolved from the configured registry name with the help
            // of the player's method_37908().
            add.accept("access_denied.requirement.biome",
                    new Object[]{RegistriesUtils.getBiomeDisplayNameFromRegistryName(
                            requirement.locationBiome(), player.method_37908())});
        }

        // Dimension
        if (!passedLocationDimensionRequirement(player, requirement)) {
            // Names the dimension the player has to stand in, taken from locationDimension rather
            // than from the destination.
            add.accept("access_denied.requirement.dimension",
                    new Object[]{RegistriesUtils.getDimensionDisplayNameFromRegistryName(
                            requirement.locationDimension())});
        }

        // Free slots
        if (!passedFreeSlotsRequirement(player, requirement)) {
            // Shows the configured number of free slots, not how many more are needed.
            add.accept("access_denied.requirement.free.slots", new Object[]{requirement.freeSlots()});
        }

        // Date
        if (!passedDateRequirement(player, requirement)) {
            // The text from DateUtils.toRelative(...).getString() is itself passed as the
            // translation key, with no arguments.
            add.accept(DateUtils.toRelative(requirement.date()).getString(), new Object[]{});
        }

        // Closes the message with the destination's display name built from dimensionKey.
        msg.method_10852(class_2561.method_43469("access_denied.requirement.msg.end",
                new Object[]{RegistriesUtils.getDimensionDisplayNameFromRegistryName(dimensionKey)}));
        // Sent with false as the second argument, whereas showDenialMsg passes true.
        player.method_7353(msg, false);
    }

    /**
     * Sends the fixed access_denied.msg.denied text, styled with class_124.field_1061 and
     * field_1067, whichever checks failed.
     */
    public static void showDenialMsg(class_1657 player){
        player.method_7353(
                class_2561.method_43471("access_denied.msg.denied").method_27695(class_124.field_1061, class_124.field_1067),
                true
        );
    }

}
