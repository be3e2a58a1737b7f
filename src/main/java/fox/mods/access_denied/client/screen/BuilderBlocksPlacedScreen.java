/*
 * Asks for the number of blocks placed, validates it as a positive integer, stores it in the
 * shared BuilderData and opens the XP-level screen. The init method lays out a centred panel with
 * a text field, a skip checkbox and a Next button. Clicking Next clears old warnings, and then
 * either the skip path stores 0, an unparsable entry sets the blank flag, a non-positive value
 * sets the invalid flag, or the value is saved before moving on. The render method draws the
 * panel, the title, the help label, any active warning and a hover tooltip, then the widgets.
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

public class BuilderBlocksPlacedScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    /**
     * Panel origin, set in init from the current window size; all layout uses offsets from it, so
     * it must be computed before any widget is created.
     */
    private int leftPos;
    private int topPos;
    private class_342 blocksPlacedInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Warning flags that render shows at topPos+4; a click on Next sets at most one of them.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Shared requirement object; this screen writes only its blocks-placed value before forwarding
     * it.
     */
    private BuilderData builderData;

    public BuilderBlocksPlacedScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // For a 320x240 window: leftPos = (320-176)/2 = 72, topPos = (240-103)/2 = 68.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        blocksPlacedInput = new class_342(this.field_22793, leftPos + 41, topPos + 51, 60, 18, class_2561.method_43470("69"));
        blocksPlacedInput.method_1880(8192);
        blocksPlacedInput.method_47404(class_2561.method_43470("69"));
        method_37063(blocksPlacedInput);

        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
            // Clearing first means a corrected entry no longer shows the previous warning while
            // this click is validated.
            this.resetWarnings();
            class_746 player = class_310.method_1551().field_1724;

            // Read only on click, so whatever the player typed last is what gets validated.
            String blocksPlacedString = blocksPlacedInput.method_1882();
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            // When skip is checked, 0 is stored and the field's text is not inspected.
            if (requirementDisabled) {
                builderData.setBlocksPlaced(0);
                BuilderXpLevelScreen.open(player, builderData);
            } else {
                // Empty text, letters or a number past the int range give null and the blank
                // warning; "0" and negatives give the invalid warning; a value such as "40" is
                // stored.
                Integer blocksPlaced = parseIntSafe(blocksPlacedString);
                if (blocksPlaced == null) {
                    this.showBlankWarning = true;
                } else if (blocksPlaced <= 0) {
                    this.showInvalidWarning = true;
                } else {
                    builderData.setBlocksPlaced(blocksPlaced);
                    BuilderXpLevelScreen.open(player, builderData);
                }
            }
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // Assigned after the button is built, yet the button's lambda can use it because that
        // lambda runs only after init returns.
        requirementDisabledCheckbox = class_4286.method_54787(
                        class_2561.method_43471("gui.access_denied.builder_skip"),
                        this.field_22793)
                .method_54789(leftPos + 105, topPos + 51)
                .method_54791((checkbox, value) -> {
                })
                .method_54788();

        method_37063(nextButton);
        method_37063(requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

        // The full 176x103 texture is drawn 1:1 at the panel origin; the 12x12 icon below marks
        // the help hover area.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_blocks_placed.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        if (showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        // Hover area spans x offsets 11..26 and y offsets 30..44 relative to the panel, covering
        // the icon at (12,30) with a small margin.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_blocks_placed.tooltip"), mouseX, mouseY);
        }

        // Called last, so the field, button and checkbox are painted over the panel.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Empty override, so no separate background is painted behind the panel.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Returning false stops the screen from pausing a single-player game.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Opens the screen only when the player's world is client-side; otherwise the call has no
     * effect.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551()
                    .method_1507(new BuilderBlocksPlacedScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * An empty field throws NumberFormatException in Integer.parseInt, and this method maps that
     * exception to null.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Resets both flags; called at the start of each Next click.
     */
    private void resetWarnings() {
        this.showBlankWarning = false;
        this.showInvalidWarning = false;
    }
}
