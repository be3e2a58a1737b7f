/*
 * Client screen in the requirement builder flow where the user collects advancement ids. Add
 * validates the text field, appends the id to a local list, and sets a status flag that render
 * draws above the panel. Next stores an empty list if the skip checkbox is ticked, or else the
 * collected list. In both cases it opens BuilderFtbQuestsIdsScreen when Services.QUESTS reports
 * its mod loaded, and BuilderJumpsScreen otherwise. With nothing collected and skip unticked, Next
 * does nothing.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.util.ArrayList;
import java.util.List;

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

public class BuilderAdvancementsScreen extends class_437 {


    /**
     * Size of the background texture; layout offsets below are relative to the panel's top-left
     * corner.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;
    private class_342 advancementInput;
    private class_4185 addButton;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * Ids added while this screen is open; duplicates are refused only by exact string match, so
     * ids differing in case or spacing are both kept.
     */
    private List<String> advancements = new ArrayList<>();
    /**
     * After an Add press at most one of these status flags is true, since each path clears the
     * others it could clash with.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;

    private static final class_2960 BACKGROUND =
            class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");

    private static final class_2960 SEARCH =
            class_2960.method_60654("access_denied:textures/gui/search.png");

    private int item_width = 160;

    private BuilderData builderData;

    public BuilderAdvancementsScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the panel: on a 480 by 270 screen, leftPos = (480 - 176) / 2 = 152 and topPos =
        // (270 - 103) / 2 = 83.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // The field spans 160 of the panel's 176 pixels, starting 5 in from the left edge.
        this.advancementInput = new class_342(this.field_22793, this.leftPos + 5, this.topPos + 51, item_width, 18,
                class_2561.method_43470("minecraft:story/find_diamonds"));
        this.advancementInput.method_1880(8192); // setMaxLength
        this.advancementInput.method_47404(class_2561.method_43470("minecraft:story/find_diamonds"));
        this.method_37063(advancementInput);

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // --- Botão Next ---
        this.nextButton = class_4185
                .method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
                    class_746 player = class_310.method_1551().field_1724;
                    boolean requirementDisabled = this.requirementDisabledCheckbox.method_20372();
                    // Skipping stores a fresh empty list, discarding anything already added, and
                    // still advances.
                    if (requirementDisabled) {
                        builderData.setAdvancements(new ArrayList<>());
                        if (Services.QUESTS.isModLoaded()) {
                            BuilderFtbQuestsIdsScreen.open(player, this.builderData);
                        } else {
                            BuilderJumpsScreen.open(player, this.builderData);
                        }
                        return;
                    }
                    // Without skip, Next does nothing until at least one id has been added.
                    if (this.advancements == null || this.advancements.isEmpty()) {
                        return;
                    }
                    builderData.setAdvancements(this.advancements);
                    if (Services.QUESTS.isModLoaded()) {
                        BuilderFtbQuestsIdsScreen.open(player, this.builderData);
                    } else {
                        BuilderJumpsScreen.open(player, this.builderData);
                    }
                })
                .method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20)
                .method_46431();
        // ------------------

        this.addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), b -> {
            // Checks run in order, blank text and then duplicate; only a new non-blank id is
            // stored, after which the field is cleared for the next entry.
            String advancementRegistryName = this.advancementInput.method_1882();
            this.showSuccess = false;

            if (advancementRegistryName.isBlank()) {
                this.showBlankWarning = true;
                this.showExistingWarning = false;
                return;
            }

            showBlankWarning = false;

            if (this.advancements.contains(advancementRegistryName)) {
                this.showExistingWarning = true;
                return;
            }

            showExistingWarning = false;

            this.advancements.add(advancementRegistryName);
            this.showSuccess = true;

            this.advancementInput.method_1852("");
        }).method_46434(this.leftPos + 13, this.topPos + IMAGE_HEIGHT - 26, 30, 18).method_46431();

        // The change listener does nothing; the ticked state is only read when Next is pressed.
        this.requirementDisabledCheckbox = class_4286
                .method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), this.field_22793)
                .method_54789(this.leftPos + 115, this.topPos + IMAGE_HEIGHT - 26)
                .method_54791((checkbox, value) -> {})
                .method_54788();

        this.method_37063(this.nextButton);
        this.method_37063(this.addButton);
        this.method_37063(this.requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws the whole 176 by 103 texture once at the panel origin, with the 12 by 12 search
        // icon at offset 12,30 beside the explanatory label.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);


        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("gui.access_denied.builder_advancements.title"),
                leftPos + 12, topPos + 12,
                0x404040,
                false
        );

        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("gui.access_denied.label_what_is_this"),
                leftPos + 28, topPos + 32,
                0x404040,
                false
        );

        // All three status messages use the line at topPos + 4; the Add handler keeps at most one
        // flag set.
        if (showBlankWarning) {
            guiGraphics.method_51439(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.empty_warning"),
                    leftPos + 12, topPos + 4,
                    0xDC143C,
                    false
            );
        }

        if (showExistingWarning) {
            guiGraphics.method_51439(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.existing_warning"),
                    leftPos + 12, topPos + 4,
                    0xDC143C,
                    false
            );
        }

        if (showSuccess) {
            guiGraphics.method_51439(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.success"),
                    leftPos + 12, topPos + 4,
                    0x32CD32,
                    false
            );
        }

        // The tooltip shows while the pointer is strictly inside x 11 to 26 and y 30 to 44
        // relative to the panel, which covers the search icon at 12 to 23 by 30 to 41.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.builder_advancements.tooltip"),
                    mouseX,
                    mouseY
            );
        }

        // The superclass draws the added widgets after the texture and text, so they appear on
        // top.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public static void open(class_1657 player, BuilderData builderData) {
        // Opens only when player.method_37908().method_8608() returns true; otherwise the call has
        // no effect.
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderAdvancementsScreen(builderData));
        }
    }

    /**
     * Empty body, so this step draws nothing; the panel texture is drawn in method_25394.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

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
