/*
 * Collects the blocks-broken count for a requirement that is built up screen by screen, then hands
 * the same BuilderData to the blocks-placed screen. On init the screen centres a 176x103 panel and
 * builds a number field, a skip checkbox and a Next button. The Next handler reads the field and
 * the checkbox, validates the number, and then either writes it and moves on or raises a warning
 * flag that render paints above the panel. Screens are opened only through the static open, which
 * acts only on a client-side world.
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

public class BuilderBlocksBrokenScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    /**
     * Top-left corner of the panel in screen pixels, recomputed on each init so the panel is
     * recentred after a resize; every widget, label and hover box is placed as an offset from it.
     */
    private int leftPos;
    private int topPos;
    private class_342 blocksBrokenInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Read by render every frame; after a click at most one of the two flags is true, because
     * resetWarnings clears both before validation runs.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Requirement being assembled; this screen sets only the blocks-broken value and passes the
     * object on to the next screen.
     */
    private BuilderData builderData;

    public BuilderBlocksBrokenScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    /**
     * Runs first in the Next handler so a warning from an earlier attempt vanishes once the input
     * is corrected.
     */
    private void resetWarnings() {
        this.showBlankWarning = false;
        this.showInvalidWarning = false;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel: on a 480x270 window, leftPos = (480-176)/2 = 152 and topPos =
        // (270-103)/2 = 83.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        blocksBrokenInput = new class_342(this.field_22793, leftPos + 41, topPos + 51, 60, 18, class_2561.method_43470("67"));
        // A large length cap; text longer than the int range allows still fails parsing later and
        // is reported with the blank warning, not the invalid one.
        blocksBrokenInput.method_1880(8192);
        blocksBrokenInput.method_47404(class_2561.method_43470("67"));
        method_37063(blocksBrokenInput);

        // The handler reads requirementDisabledCheckbox, which is assigned further down in init;
        // this works because the lambda runs only on a click, after init has finished.
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
            this.resetWarnings();
            class_746 player = class_310.method_1551().field_1724;

            String blocksBrokenString = blocksBrokenInput.method_1882();
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            // Skipping stores 0 and ignores the typed text entirely, so no validation happens on
            // this path.
            if (requirementDisabled) {
                builderData.setBlocksBroken(0);
                BuilderBlocksPlacedScreen.open(player, builderData);
            } else {
                // Examples: "" or "abc" gives null and the blank warning, "0" or "-3" gives the
                // invalid warning, "12" is stored and the next screen opens.
                Integer blocksBroken = parseIntSafe(blocksBrokenString);
                if (blocksBroken == null) {
                    this.showBlankWarning = true;
                } else if (blocksBroken <= 0) {
                    this.showInvalidWarning = true;
                } else {
                    builderData.setBlocksBroken(blocksBroken);
                    BuilderBlocksPlacedScreen.open(player, builderData);
                }
            }
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // The change callback is empty; the checked state matters only when Next reads it.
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

        // Panel and labels are drawn before super.method_25394 so the registered widgets paint on
        // top of them.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_blocks_broken.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        // Both warnings are drawn at the same spot, topPos+4, above the title.
        if (showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        if (showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xDC143C, false);
        }

        // Hover box around the 12x12 icon at (leftPos+12, topPos+30); the strict bounds make x
        // offsets 11..26 and y offsets 30..44 active.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_blocks_broken.tooltip"), mouseX, mouseY);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Left empty, so the screen draws no background of its own beyond the panel texture.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * False keeps a single-player game running while the builder is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Does nothing unless the player's world is client-side, since a screen can only be shown on
     * the client.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551()
                    .method_1507(new BuilderBlocksBrokenScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Turns any NumberFormatException, including an empty field or a value above 2147483647, into
     * null so the caller can show the blank warning.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
