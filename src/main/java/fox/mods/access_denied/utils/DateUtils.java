/*
 * Parses UTC timestamps in one fixed day-first pattern, then either compares them with the current
 * instant or turns the gap into a translatable text component. Both public methods go through
 * parseUtc, so text not matching the pattern throws DateTimeParseException. The only shared state
 * is the two immutable formatters.
 */
package fox.mods.access_denied.utils;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_2561;

public class DateUtils {

    /**
     * Day, month and year are separated by slashes, then a hyphen, then a 24-hour hour, minute and
     * second, also separated by slashes.
     */
    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ofPattern("dd/MM/yyyy-HH/mm/ss")
                    .withZone(ZoneOffset.UTC);

    /**
     * A zone is needed here because formatting an Instant with date fields fails unless the
     * formatter supplies one.
     */
    private static final DateTimeFormatter ABSOLUTE =
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
                    .withZone(ZoneOffset.UTC);

    /**
     * The parsed wall-clock value has no zone of its own, so toInstant reads it as UTC.
     */
    private static Instant parseUtc(String dateString) {
        return LocalDateTime.parse(dateString, FORMATTER)
                .toInstant(ZoneOffset.UTC);
    }

    /**
     * ✔ TRUE  -> maintenant ou futur
     * ❌ FALSE -> passé
     */
    public static boolean isNowOrLater(String dateString) {
        Instant target = parseUtc(dateString);
        Instant now = Instant.now();
        // Returns true when the target equals now, since only isBefore is negated.
        return !target.isBefore(now);
    }

    /**
     * Texte relatif humain :
     * - Futur  : temps restant
     * - Passé   : temps écoulé
     * - 7 jours ou plus : date absolue
     */
    public static class_2561 toRelative(String dateString) {
        Instant target = parseUtc(dateString);
        Instant now = Instant.now();

        Duration diff = Duration.between(now, target);
        long seconds = diff.getSeconds();

        // Zero seconds counts as past, so a target less than a full second ahead gets the past
        // wording.
        boolean future = seconds > 0;
        long abs = Math.abs(seconds);

        // --- < 1 minute ---
        if (abs < 60) {
            return class_2561.method_43471(
                    future
                            ? "access_denied.requirement.date.future.seconds"
                            : "access_denied.requirement.date.past.seconds"
            );
        }

        // Integer division truncates, so 119 seconds gives 1 minute and 3599 seconds gives 59
        // minutes.
        long minutes = abs / 60;

        // --- < 1 heure ---
        if (minutes < 60) {
            return class_2561.method_43469(
                    future
                            ? "access_denied.requirement.date.future.minutes"
                            : "access_denied.requirement.date.past.minutes",
                    minutes
            );
        }

        long hours = minutes / 60;

        // --- < 24 heures ---
        if (hours < 24) {
            return class_2561.method_43469(
                    future
                            ? "access_denied.requirement.date.future.hours"
                            : "access_denied.requirement.date.past.hours",
                    hours
            );
        }

        // This is reached only at 24 hours or more. For example, 47 hours gives 1 day, which the
        // next branch shows as tomorrow or yesterday.
        long days = hours / 24;

        // --- 1 jour ---
        if (days == 1) {
            return class_2561.method_43471(
                    future
                            ? "access_denied.requirement.date.future.tomorrow"
                            : "access_denied.requirement.date.past.yesterday"
            );
        }

        // --- < 7 jours ---
        if (days < 7) {
            // Covers 2 to 6 days. At 168 hours, days is 7, so the code falls through to the
            // absolute date.
            return class_2561.method_43469(
                    future
                            ? "access_denied.requirement.date.future.days"
                            : "access_denied.requirement.date.past.days",
                    days
            );
        }

        // --- Sinon : date absolue ---
        return class_2561.method_43469(
                "access_denied.requirement.date.absolute",
                ABSOLUTE.format(target)
        );
    }
}
