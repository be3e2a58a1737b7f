/*
 * Asks for a biome identifier as one step of the requirement builder, stores the typed text on the
 * shared BuilderData and continues to BuilderLocationDimensionScreen. method_25426 builds a text
 * field, a skip checkbox and a next button on a centred 176×103 panel. The button handler sets
 * warning flags that method_25394 draws in a line above the panel. Ticking the skip checkbox
 * stores null as the biome and moves on whatever the field holds.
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

public class BuilderLocationBiomeScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private class_342 biomeInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * Both flags are cleared by resetWarnings at the start of each click, so a warning from an
     * earlier click disappears once the input passes.
     */
    private boolean showBlankWarning = false;
    private boolean showInvalidWarning = false;

    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");

    private BuilderData builderData;

    public BuilderLocationBiomeScreen(BuilderData builderData) {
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
        // Centres the panel using integer division. For example, a 400×300 screen gives leftPos
        // (400 − 176) / 2 = 112 and topPos (300 − 103) / 2 = 98.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // The 100-wide field ends at leftPos + 115, and the skip checkbox starts 10 pixels later
        // at leftPos + 125.
        this.biomeInput = new class_342(this.field_22793, this.leftPos + 15, this.topPos + 51, 100, 18, class_2561.method_43470("minecraft:desert"));
        this.biomeInput.method_1880(8192);
        this.biomeInput.method_47404(class_2561.method_43470("minecraft:desert"));
        this.method_37063(this.biomeInput);

        // Only blankness is checked before storing. The text is kept exactly as typed and is not
        // trimmed or looked up, so "desert" and " minecraft:desert" are both stored unchanged.
        this.nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
            resetWarnings();
            class_746 player = class_310.method_1551().field_1724;

            String biomeString = biomeInput.method_1882();
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            if (requirementDisabled) {
                builderData.setLocationBiome(null);
                BuilderLocationDimensionScreen.open(player, builderData);
                return;
            }

            // isBlank catches both an empty field and one holding only spaces.
            if (biomeString.isBlank()) {
                showBlankWarning = true;
                return;
            }

            builderData.setLocationBiome(biomeString);

            BuilderLocationDimensionScreen.open(player, builderData);
        })
                .method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20)
                .method_46431();

        this.requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), this.field_22793).method_54789(this.leftPos + 125, this.topPos + 51).method_54791((checkbox, value) -> {}).method_54788();

        this.method_37063(nextButton);
        this.method_37063(requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_location_biome.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showInvalidWarning)
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);

        if (showBlankWarning)
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);

        // The hover box uses strict bounds around the 12×12 icon at leftPos + 12, topPos + 30, so
        // the tooltip appears only while the pointer is over the icon area.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_location_biome.tooltip"), mouseX, mouseY);
        }

        // Called last so the registered widgets are painted over the panel texture and labels
        // drawn above.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Switches screens only when the player's level passes the client-side check; otherwise the
     * call does nothing.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderLocationBiomeScreen(builderData));
        }
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Do nothing to disable the default background and blur
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }

    }


}
