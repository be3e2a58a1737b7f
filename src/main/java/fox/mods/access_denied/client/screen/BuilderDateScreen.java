/*
 * Collects a date and time from six separate fields, formats them into one string in the shared
 * BuilderData, and opens the end screen; checking skip stores null instead. The init method builds
 * the six narrow fields in a single row with a wider gap between the date group and the time
 * group, and places the skip checkbox on the button row. The Next handler checks only that every
 * field parses as an integer before formatting. The render method draws the panel, the labels,
 * whichever status flags are set and a two-line tooltip, then the widgets.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.util.Locale;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class BuilderDateScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    /**
     * Panel origin, recomputed in init from the window size; the six fields and the buttons are
     * offsets from it.
     */
    private int leftPos;
    private int topPos;
    private class_342 dayInput;
    private class_342 monthInput;
    private class_342 yearInput;
    private class_342 hourInput;
    private class_342 minuteInput;
    private class_342 secondInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Status flags that render checks; each draws its message at topPos+4, the success message in
     * green and the others in red.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Width of one two-digit field; the year field is twice as wide.
     */
    private int item_width = 20;
    /**
     * Requirement under construction; only its date is written here.
     */
    private BuilderData builderData;
    public BuilderDateScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Example: a 480x270 window gives leftPos = (480-176)/2 = 152 and topPos = (270-103)/2 =
        // 83.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // Field x offsets from leftPos: day 5, month 28, year 51 (width 40), hour 97, minute 120,
        // second 143; the second field ends at 163, inside the 176-pixel panel.
        int input1pos = leftPos + 5;
        int space = 3;
        dayInput = new class_342(this.field_22793, input1pos, topPos + 51, item_width, 18, class_2561.method_43470("14"));
        // Length caps of 2 (and 4 for the year) match the widths used by the format string below.
        dayInput.method_1880(2);
        dayInput.method_47404(class_2561.method_43470("14"));
        method_37063(dayInput);

        monthInput = new class_342(this.field_22793, input1pos + space + item_width, topPos + 51, item_width, 18, class_2561.method_43470("04"));
        monthInput.method_1880(2);
        monthInput.method_47404(class_2561.method_43470("04"));
        method_37063(monthInput);

        yearInput = new class_342(this.field_22793, input1pos+space+space + item_width+ item_width, topPos + 51, item_width*2, 18, class_2561.method_43470("2026"));
        yearInput.method_1880(4);
        yearInput.method_47404(class_2561.method_43470("2026"));
        method_37063(yearInput);

        // Four spacings here instead of three leave a 6-pixel gap after the year (which ends at
        // offset 91), setting the time fields apart from the date fields.
        hourInput = new class_342(this.field_22793, input1pos+space+space+space+space + item_width+ item_width+ item_width*2, topPos + 51, item_width, 18, class_2561.method_43470("16"));
        hourInput.method_1880(2);
        hourInput.method_47404(class_2561.method_43470("16"));
        method_37063(hourInput);

        minuteInput = new class_342(this.field_22793, input1pos+space+space+space+space+space + item_width+ item_width*2+ item_width+ item_width, topPos + 51, item_width, 18, class_2561.method_43470("30"));
        minuteInput.method_1880(2);
        minuteInput.method_47404(class_2561.method_43470("30"));
        method_37063(minuteInput);

        secondInput = new class_342(this.field_22793, input1pos+space+space+space+space+space+space + item_width*2+ item_width+ item_width+ item_width+ item_width, topPos + 51, item_width, 18, class_2561.method_43470("48"));
        secondInput.method_1880(2);
        secondInput.method_47404(class_2561.method_43470("48"));
        method_37063(secondInput);

        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {

            class_746 player = class_310.method_1551().field_1724;


            // Read on click; when it is checked, none of the six fields is parsed.
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            if (requirementDisabled) {
                // Null rather than an empty string marks the date as skipped.
                builderData.setDate(null);
                BuilderEndScreen.open(player, builderData);
            } else {
                String dayString = dayInput.method_1882();
                String monthString = monthInput.method_1882();
                String yearString = yearInput.method_1882();

                String hourString = hourInput.method_1882();
                String minuteString = minuteInput.method_1882();
                String secondString = secondInput.method_1882();

                // Each field is parsed on its own, so an empty or non-numeric entry in any one of
                // them makes that value null.
                Integer day = parseIntSafe(dayString);
                Integer month = parseIntSafe(monthString);
                Integer year  = parseIntSafe(yearString);
                Integer hour = parseIntSafe(hourString);
                Integer minute = parseIntSafe(minuteString);
                Integer second = parseIntSafe(secondString);

                // One missing value is enough to show the blank warning; on this path the screen
                // stays open and nothing is stored.
                if (day == null || month == null || year == null || hour == null || minute == null || second == null) {
                    this.showBlankWarning = true;
                } else {
                    // Stored as dd/MM/yyyy-HH/mm/ss, the pattern DateUtils parses
                    String date = String.format(Locale.ROOT, "%02d/%02d/%04d-%02d/%02d/%02d", day, month, year, hour, minute, second);
                    // Example: day 5, month 4, year 2026, hour 16, minute 30, second 8 are padded
                    // into "05/04/2026-16/30/08".
                    builderData.setDate(date);
                    BuilderEndScreen.open(player, builderData);

                }
            }
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // Placed at leftPos+115 on the button row, just right of Next (which spans offsets
        // 65..110), because the input row is filled by the six fields.
        requirementDisabledCheckbox = class_4286.method_54787(
                        class_2561.method_43471("gui.access_denied.builder_skip"),
                        this.field_22793)
                .method_54789(leftPos + 115, topPos + IMAGE_HEIGHT - 26)
                .method_54791((checkbox, value) -> {
                })
                .method_54788();

        // Both widgets are registered here, after init has assigned both of them.
        method_37063(nextButton);
        method_37063(requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {



        // Panel and labels are drawn first so super.method_25394 at the end paints the widgets
        // over them.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_date.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        if (showExistingWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.existing_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        if (showSuccess) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.success"), this.leftPos + 12, this.topPos + 4, 0x32CD32, false);
        }

        if (showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        // Hover area covers x offsets 11..26 and y offsets 30..44 around the icon.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_date.tooltip_1"), mouseX, mouseY);
            // The second tooltip is drawn 18 pixels lower so the two help lines stack rather than
            // overlap.
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_date.tooltip_2"), mouseX, mouseY+18);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Empty, so nothing is painted behind the panel texture.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * False keeps a single-player game running while the date is entered.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Acts only on a client-side world, where screens can be displayed.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551()
                    .method_1507(new BuilderDateScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Maps any NumberFormatException, including one from an empty field, to null for the null
     * check in the Next handler.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
