/*
 * Collects quest ID strings one at a time and stores the list in BuilderData before opening
 * BuilderJumpsScreen. The add button appends the typed ID to this screen's own quests list and
 * sets one of three status flags. method_25394 reads those flags every frame to draw a warning or
 * a success line. The next button hands over that list, or a new empty list when the skip checkbox
 * is ticked. With skip unticked and no ID added, a press of next changes nothing.
 */
package fox.mods.access_denied.client.screen;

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

/**
 * Screen for setting FTB Quest IDs requirement.
 * Asks user to input FTB Quest IDs one at a time.
 *
 * Features:
 * - Input field for quest IDs (collected into a List<String>)
 * - Skip checkbox (sets ftbQuestIds to empty list)
 * - Add button to add quest IDs to the list
 * - Next button (continues once at least one ID was added)
 * - Help tooltip
 */
public class BuilderFtbQuestsIdsScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private class_342 questsInput;
    private class_4185 addButton;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * This list is not reset in method_25426, so any rerun of that method keeps the added entries.
     * The add handler blocks duplicates, so the list holds unique IDs in the order they were
     * entered.
     */
    private List<String> quests = new ArrayList<>();

    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;

    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Width of the quest ID input: 160 pixels starting at leftPos+5 end at leftPos+165, inside the
     * 176-pixel panel.
     */
    private int item_width = 160;
    private BuilderData builderData;

    public BuilderFtbQuestsIdsScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        questsInput = new class_342(this.field_22793, leftPos + 5, topPos + 51, item_width, 18, class_2561.method_43470("45DA6327FB2ED56F"));
        questsInput.method_1880(8192);
        questsInput.method_47404(class_2561.method_43470("45DA6327FB2ED56F"));
        method_37063(questsInput);

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // Skip takes priority: the builder receives a new empty list even if IDs were added.
        // Otherwise quests itself is passed to setFtbQuestIds. An empty list makes the handler
        // fall through without a change or a warning.
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
            class_746 localplayer = class_310.method_1551().field_1724;

            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            if(requirementDisabled) {
                builderData.setFtbQuestIds(new ArrayList<>());
                BuilderJumpsScreen.open(localplayer, builderData);
                return;
            }

            if (quests != null && !quests.isEmpty()) {
                builderData.setFtbQuestIds(quests);
                BuilderJumpsScreen.open(localplayer, builderData);
                return;
            }
        }).method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();
        // Add flow: showSuccess is cleared first. A blank or whitespace-only entry sets the blank
        // warning, and an exact duplicate sets the existing warning. Any other entry is appended,
        // sets success and is followed by method_1852("") on the input.
        addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), b -> {
            String questsInputValue = questsInput.method_1882();

            showSuccess = false;
            // isBlank treats whitespace-only text as empty, so "   " is refused the same way as
            // "".
            if(questsInputValue.isBlank()) { showBlankWarning = true; showExistingWarning = false; return; }
            showBlankWarning = false;

            // contains compares whole strings exactly, so "ABC", "abc" and "abc " all count as
            // different IDs.
            if(quests.contains(questsInputValue)) {
                showExistingWarning = true;
                return;
            }
            showExistingWarning = false;
            quests.add(questsInputValue);
            showSuccess = true;
            questsInput.method_1852("");
        }).method_46434(this.leftPos + 13 , this.topPos + IMAGE_HEIGHT - 26, 30, 18).method_46431();
        // The lambda passed to method_54791 is empty, so the checkbox state is only read by the
        // next handler through method_20372.
        requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), this.field_22793)
            .method_54789(this.leftPos + 115, this.topPos + IMAGE_HEIGHT - 26).method_54791((checkbox, value) -> {

            }).method_54788();

        // Both button handlers refer to requirementDisabledCheckbox or questsInput, which have
        // been assigned by the time any press can occur.
        this.method_37063(nextButton);
        this.method_37063(addButton);
        this.method_37063(requirementDisabledCheckbox);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0, 0, 12, 12, 12, 12);

        guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.builder_ftb_quests.title"), leftPos + 12 , topPos + 12, 0x404040, false);

        guiGraphics.method_51439(field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28 , topPos + 32, 0x404040, false);

        if(showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }

        // Warnings and the success line share one position. Each press clears the flags of the
        // other outcomes, so at most one of them shows.
        if(showExistingWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.existing_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
        }
        if(showSuccess) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.success"), leftPos + 12, topPos + 4, 0x32cd32, false);
        }

        // The hover region spans mouseX leftPos+11 to +26 and mouseY topPos+30 to +44, which
        // covers the 12x12 search icon drawn at +12,+30.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_ftb_quests.tooltip"), mouseX, mouseY);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderFtbQuestsIdsScreen(builderData));
        }
    }

    /**
     * The body is empty without a super call, so the inherited method_25420 behaviour does not
     * run.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    private static Integer parseIntSafe(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return null; }
    }
}
