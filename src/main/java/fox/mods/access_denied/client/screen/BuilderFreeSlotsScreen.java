/*
 * Asks for a required number of free slots, stores it in BuilderData and opens BuilderDateScreen.
 * method_25426 lays out the text input, the skip checkbox and the next button around a centred
 * 176x103 panel. The next handler reads both widgets only when pressed. It sets showBlankWarning
 * or showInvalidWarning, which method_25394 reads every frame, and resetWarnings clears both at
 * the start of each press. A ticked skip checkbox overrides any typed text and stores 0.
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

/**
 * Screen for setting the Free Slots requirement.
 * Asks user to input the number of free inventory slots required.
 *
 * Features:
 * - Input field for free slots count (parsed as Integer)
 * - Skip checkbox (sets slots to 0)
 * - Next button (validates input and continues)
 * - Help tooltip and warnings for blank or invalid input
 */
public class BuilderFreeSlotsScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private class_342 freeSlotsInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * After a press at most one of these is true: resetWarnings clears both, and each failing
     * branch sets one before returning. Both are drawn at the same spot above the panel.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    private BuilderData builderData;

    public BuilderFreeSlotsScreen(BuilderData builderData) {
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
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        freeSlotsInput = new class_342(this.field_22793, leftPos + 41, topPos + 51, 60, 18, class_2561.method_43470("36"));
        freeSlotsInput.method_1880(8192);
        freeSlotsInput.method_47404(class_2561.method_43470("36"));
        method_37063(freeSlotsInput);

        // Handler flow: clear the warnings, then either store 0 for skip or parse the text.
        // Unparsable text sets the blank warning, a value of 0 or less sets the invalid warning,
        // and anything else is stored before moving on. A failing press leaves builderData
        // unchanged and keeps this screen open.
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
            resetWarnings();
            class_746 localplayer = class_310.method_1551().field_1724;

            String freeSlotsString = freeSlotsInput.method_1882();
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            if(requirementDisabled) {
                builderData.setFreeSlots(0);
                BuilderDateScreen.open(localplayer, builderData);
                return;
            }

            // Any text that Integer.parseInt rejects gives null, so "abc", "4.5" or " 4" show the
            // blank warning just as an empty field does.
            Integer freeSlots = BuilderFreeSlotsScreen.parseIntSafe(freeSlotsString);
            if (freeSlots == null) { showBlankWarning = true; return; }

            // Zero and negative counts are refused: "0" or "-3" set the invalid warning, while
            // "27" passes and is stored as 27.
            if(freeSlots <= 0) {
                showInvalidWarning = true;
                return;
            }

            builderData.setFreeSlots(freeSlots);
            BuilderDateScreen.open(localplayer, builderData);
        }).method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // The lambda passed to method_54791 does nothing, so the checkbox state matters only when
        // the next handler reads it with method_20372.
        requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), this.field_22793)
            .method_54789(this.leftPos + 105, this.topPos + 51).method_54791((checkbox, value) -> {

            }).method_54788();

        // The next button is built before the checkbox exists, but its handler runs only on a
        // press, by which time requirementDisabledCheckbox has been assigned.
        this.method_37063(nextButton);
        this.method_37063(requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0, 0, 12, 12, 12, 12);
        guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.builder_free_slots.title"), leftPos + 12 , topPos + 12, 0x404040, false);

        guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28 , topPos + 32, 0x404040, false);

        if (showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        if (showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"),
                leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // The hover region is open on every side: mouseX runs from leftPos+11 to +26 and mouseY
        // from topPos+30 to +44, which covers the 12x12 search icon drawn at +12,+30. The second
        // tooltip line sits 18 pixels lower.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_free_slots.tooltip_1"), mouseX, mouseY);
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_free_slots.tooltip_2"), mouseX, mouseY + 18);
        }
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderFreeSlotsScreen(builderData));
        }
    }

    /**
     * The body is empty and super is not called, so the inherited method_25420 behaviour is
     * suppressed here.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Returns null instead of throwing, and the next handler treats that null as missing input.
     */
    private static Integer parseIntSafe(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return null; }
    }
}
