/*
 * Reads a positive whole number, stores it with setPlayTime on the shared BuilderData, and opens
 * BuilderItemsKeyScreen with that same object. With requirementDisabledCheckbox checked, Next
 * writes 0 and advances without reading the input. Unlike the kill-count screens, this one tests
 * for blank text before parsing, so empty input and non-numeric input produce different warnings.
 * The Next handler leaves at most one warning flag set, and method_25394 draws it above the panel.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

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

public class BuilderPlaytimeScreen extends class_437 {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private class_342 playTimeInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * Set only in the Next handler after resetWarnings has cleared both, so at most one is true at
     * a time; method_25394 reads them every frame.
     */
    private boolean showInvalidWarning = false;
    private boolean showBlankWarning = false;

    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    private BuilderData builderData;

    public BuilderPlaytimeScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    private void resetWarnings() {
        showBlankWarning = false;
        showInvalidWarning = false;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        // Odd remainders are truncated by integer division: field_22789 = 1001 gives leftPos =
        // (1001 - 176) / 2 = 412.
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        this.playTimeInput = new class_342(this.field_22793, this.leftPos + 41, this.topPos + 51, 60, 18, class_2561.method_43470("7500"));
        this.playTimeInput.method_1880(8192);
        this.playTimeInput.method_47404(class_2561.method_43470("7500"));
        this.method_37063(this.playTimeInput);

        this.nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), (button) -> {
            // Clearing first ensures that a warning from an earlier failed press does not linger
            // after this one.
            resetWarnings();
            class_746 player = class_310.method_1551().field_1724;
            String playTimeString = this.playTimeInput.method_1882();
            // requirementDisabledCheckbox is assigned after this lambda is created; reading it is
            // safe because the lambda only runs on a click, after method_25426 has returned.
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            // A skipped requirement is stored as 0, a value the checks below never accept from
            // typed input.
            if(requirementDisabled) {
                builderData.setPlayTime(0);
                BuilderItemsKeyScreen.open(player, builderData);
                return;
            }

            // Blank text, including text made only of spaces, stops here with the empty warning,
            // before parsing is attempted.
            if(playTimeString.isBlank()) {
                showBlankWarning = true;
                return;
            }

            // parseIntSafe returns null for text such as 'abc', '7.5' or '9999999999', which then
            // shows the invalid warning rather than the empty one; '7500' parses to 7500.
            Integer playTime = parseIntSafe(playTimeString);

            if(playTime == null) {
                showInvalidWarning = true;
                return;
            }

            // '0' and '-30' parse cleanly but are rejected here as invalid.
            if(playTime <= 0) {
                showInvalidWarning = true;
                return;
            }

            builderData.setPlayTime(playTime);
            BuilderItemsKeyScreen.open(player, builderData);

        }).method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // The 60-wide input runs from leftPos + 41 to leftPos + 101, so the checkbox at leftPos +
        // 105 sits just beside it. The empty callback leaves its state to be read by Next.
        this.requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), field_22793).method_54789(leftPos + 105, topPos + 51).method_54791((checkbox, value) -> {

        }).method_54788();

        this.method_37063(this.nextButton);
        this.method_37063(this.requirementDisabledCheckbox);
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {}

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The panel is drawn first, with the icon, text and warnings over it, and
        // super.method_25394 last so its output appears on top.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_playtime.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        // Both warnings share topPos + 4, and the handler's checks ensure only one is set at a
        // time.
        if(showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);
        }

        if(showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);
        }

        // Hover area around the help icon: x strictly between leftPos + 10 and leftPos + 27, and y
        // strictly between topPos + 29 and topPos + 45.
        if(mouseX > (this.leftPos + 10) && mouseX < (this.leftPos + 27) && mouseY > (this.topPos + 29) && mouseY < (this.topPos + 45)) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_playtime.tooltip"), mouseX, mouseY);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Does nothing unless player.method_37908().method_8608() is true.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderPlaytimeScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Converts any text Integer.parseInt rejects, such as out-of-range or non-numeric input, into
     * null instead of an exception.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
