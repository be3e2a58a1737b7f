package fox.mods.access_denied.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public class PortalUtils {

    /**
     * Keyed by player UUID, then by dimension string. Entries are only added or overwritten,
     * never removed.
     */
    private static final Map<UUID, Map<String, Integer>> cooldowns = new HashMap<>();
    private static final int TICKS = 100;

    public static boolean shouldLog(class_3222 player, String dimension) {
        int now = player.field_13995.method_3780();
        UUID id = player.method_5667();

        Map<String, Integer> perDim = cooldowns.computeIfAbsent(id, k -> new HashMap<>());

        // The -TICKS default makes now - last equal now + TICKS. That passes on the first call for
        // any now of 0 or more.
        int last = perDim.getOrDefault(dimension, -TICKS); // -TICKS => passe direct la 1ère fois

        // The time is stored only when the call passes, so suppressed calls do not extend the
        // wait. With last = 500, now = 599 returns false and 600 returns true.
        if (now - last >= TICKS) {
            perDim.put(dimension, now);
            return true;
        }

        return false;
    }

    /**
     * Scans an 11x11x11 cube centred on the entity (offsets -5..5, 1331 positions) twice. The
     * first pass removes portal-tagged blocks. The second pass empties filled frames, each with an
     * independent 50% chance, and drops one item for each frame emptied.
     */
    public static void breakPortal(class_1297 entity) {
        class_2338 ePos = entity.method_24515();
        class_1937 level = entity.method_37908();
        Random random = new Random();

        // First, clear all portal blocks in 11x11x11 area
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    class_2338 checkPos = ePos.method_10069(x, y, z);
                    class_2680 blockState = level.method_8320(checkPos);

                    // Remove all portal blocks
                    if (blockState.method_26164(class_3481.field_21780)) {
                        level.method_22352(checkPos, false);
                    }
                }
            }
        }

        // Then, pop eyes of ender out of filled portal frames (randomly 50% chance)
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    class_2338 checkPos = ePos.method_10069(x, y, z);
                    class_2680 blockState = level.method_8320(checkPos);

                    // Check if this is a portal frame with an eye
                    if (blockState.method_27852(class_2246.field_10398) && blockState.method_11654(class_2333.field_10958)) {
                        // 50% chance to create an eye of ender
                        if (random.nextBoolean()) {
                            // Remove the eye from the portal frame
                            class_2680 newState = class_2246.field_10398.method_9564()
                                    .method_11657(class_2333.field_10954, blockState.method_11654(class_2333.field_10954))
                                    .method_11657(class_2333.field_10958, false);
                            level.method_8652(checkPos, newState, 3);

                            // Spawn an eye of ender item at this position
                            class_1542 eye = new class_1542(level, checkPos.method_10263() + 0.5, checkPos.method_10264() + 1.0, checkPos.method_10260() + 0.5, new class_1799(class_1802.field_8449));
                            eye.method_18800(0, 0, 0);
                            eye.method_5875(true);
                            level.method_8649(eye);
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the entity against its horizontal look direction by max(3, speed * 20) blocks. A speed
     * of 0.5 gives 10 blocks, and 0.1 gives 2, which is raised to 3. If no position passes
     * isSafePosition, the entity is left untouched.
     */
    public static void pushBack(class_1297 entity) {
        // Get player look direction
        class_243 lookVec = entity.method_5720();

        // Calculate horizontal look direction (remove Y component for horizontal movement)
        class_243 horizontalLook = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();

        // Calculate speed based on the entity's current movement
        double speed = entity.method_18798().method_37267();

        // Calculate push distance based on speed
        // Minimum 3 blocks, scales with speed
        double pushDistance = Math.max(3.0, speed * 20.0);

        // Calculate target position (push back in opposite direction of look)
        class_243 pushBack = entity.method_19538().method_1020(horizontalLook.method_1021(pushDistance));

        // Try to find a safe position near the target
        class_1937 level = entity.method_37908();
        class_2338 best = findSafeTeleportPos(level, pushBack, entity.method_19538());

        if (best != null) {
            // Motion is cleared before the move, so leftover speed does not carry the entity past
            // the chosen spot.
            entity.method_18799(class_243.field_1353);
            entity.method_5859(best.method_10263() + 0.5, best.method_10264(), best.method_10260() + 0.5);

            if (entity instanceof class_3222 player) {
                player.method_14234();
            }

            entity.method_30229();
        }
    }

    /**
     * First tries the target and the two positions above it. Then it tries a 9x5x9 box around the
     * target (405 positions), nearest first. Returns null when none qualifies.
     */
    private static class_2338 findSafeTeleportPos(class_1937 level, class_243 target, class_243 origin) {
        class_2338 targetPos = class_2338.method_49638(target);

        // Priorité 1 : position exacte (ou jusqu'à 2 blocs au-dessus) si safe
        for (int dy = 0; dy <= 2; dy++) {
            class_2338 candidate = targetPos.method_10086(dy);
            if (isSafePosition(level, candidate)) {
                return candidate;
            }
        }

        // Priorité 2 : zone proche (9x5x9), triée par distance au centre
        int radius = 4;      // X / Z
        int yRadius = 2;     // Y

        List<class_2338> candidates = new ArrayList<>();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -yRadius; y <= yRadius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    candidates.add(targetPos.method_10069(x, y, z));
                }
            }
        }

        // List.sort is stable, so candidates at equal distance keep the x, then y, then z loop
        // order.
        candidates.sort(Comparator.comparingDouble(pos -> pos.method_10262(targetPos)));

        for (class_2338 candidate : candidates) {
            if (isSafePosition(level, candidate)) {
                return candidate;
            }
        }

        return null; // aucune position safe
    }

    /**
     * Checks three cells: the candidate for the feet, the cell above it for the head, and the cell
     * below it for the floor. Feet and head must fail method_51366, and the floor must pass
     * method_51367. Neither feet nor head may be a portal-tagged block.
     */
    private static boolean isSafePosition(class_1937 level, class_2338 pos) {
        class_2680 feet = level.method_8320(pos);
        class_2680 head = level.method_8320(pos.method_10084());
        class_2680 floor = level.method_8320(pos.method_10074());

        return !feet.method_51366()
                && !head.method_51366()
                && floor.method_51367()
                && !feet.method_26164(class_3481.field_21780)
                && !head.method_26164(class_3481.field_21780)
                && !isAdjacentToPortal(level, pos);
    }

    private static boolean isAdjacentToPortal(class_1937 level, class_2338 pos) {
        // Only the six face neighbours of the feet cell are checked. The head cell's neighbours
        // are not.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(direction);
            if (level.method_8320(neighbor).method_26164(class_3481.field_21780)) {
                return true;
            }
        }
        return false;
    }
}
