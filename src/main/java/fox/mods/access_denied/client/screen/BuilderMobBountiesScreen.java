/*
 * Collects a map from mob name to a positive count, one pair per Add click. When Next is pressed
 * it writes that map into the shared BuilderData and hands the same BuilderData to
 * BuilderBlockBountiesScreen. The Add handler validates the two text inputs and leaves at most one
 * of four message flags set, and method_25394 reads those flags each frame to draw one feedback
 * line above the panel. With requirementDisabledCheckbox checked, Next stores an empty map instead
 * and moves on whatever was added. Every widget position is an offset from leftPos and topPos,
 * computed in method_25426.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.util.HashMap;
import java.util.Map;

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

public class BuilderMobBountiesScreen extends class_437 {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos;
    private int topPos;
    private class_342 mobInput;
    private class_342 amountInput;
    private class_4185 addButton;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Stays null until the first Add click that gets past the blank-name check; after that it
     * holds every accepted pair, and Next will not advance while it is null or empty.
     */
    private Map<String, Integer> mobBounties = null;
    /**
     * After any Add click at most one of these four flags is true, because each path sets one and
     * clears any other that could still be on. This keeps their texts, all drawn at topPos + 4,
     * from overlapping.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Width of mobInput; the x positions of amountInput and addButton are derived from it.
     */
    private int item_width = 100;
    /**
     * Shared across the builder screens: each screen writes its own part and passes the same
     * object on to the next.
     */
    private BuilderData builderData;


    public BuilderMobBountiesScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the 176 by 103 panel: with field_22789 = 480 and field_22790 = 270, leftPos =
        // (480 - 176) / 2 = 152 and topPos = (270 - 103) / 2 = 83.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        this.mobInput = new class_342(this.field_22793, this.leftPos + 5, this.topPos + 51, item_width, 18, class_2561.method_43470("minecraft:cow"));
        this.mobInput.method_1880(8192);
        this.mobInput.method_47404(class_2561.method_43470("minecraft:cow"));
        this.method_37063(this.mobInput);

        // Placed 5 pixels right of mobInput at x = leftPos + 110 and 20 wide, so it ends at
        // leftPos + 130, 5 pixels before addButton.
        this.amountInput = new class_342(this.field_22793, this.leftPos + 5 + item_width + 5, this.topPos + 51, 20, 18, class_2561.method_43470("45"));
        this.amountInput.method_1880(8192);
        this.amountInput.method_47404(class_2561.method_43470("45"));
        this.method_37063(this.amountInput);

        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        this.nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), (button) -> {
            class_746 player = class_310.method_1551().field_1724;
            // requirementDisabledCheckbox is only assigned further down in method_25426; reading
            // it here works because this lambda runs on a click, after initialisation has
            // finished.
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            // A skipped requirement stores an empty map rather than null and ignores any pairs
            // already added.
            if(requirementDisabled) {
                builderData.setMobBounties(new HashMap<>());
                BuilderBlockBountiesScreen.open(player, builderData);
                return;
            }

            // No warning is set here, so pressing Next with nothing added simply does nothing.
            if (mobBounties == null || mobBounties.isEmpty()) {
                return;
            }

            builderData.setMobBounties(mobBounties);
            BuilderBlockBountiesScreen.open(player, builderData);

        }).method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();

        // The checks run in a fixed order and the first failure returns: name blank, name already
        // present, amount blank, amount not an integer, amount not positive. A repeated name is
        // therefore reported even when its amount is also bad.
        this.addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), (button) -> {
            String mobRegistryName = this.mobInput.method_1882();
            // Clears success and invalid flags on every click; a blank name also clears the existing
            // flag, and the blank and existing flags are otherwise cleared once their check passes.
            showSuccess = false;
            showInvalidWarning = false;

            if(mobRegistryName.isBlank()) {
                showBlankWarning = true;
                showExistingWarning = false;
                return;
            }

            showBlankWarning = false;

            // Created here rather than at construction, so a first click that later fails on the
            // amount still leaves an empty, non-null map; Next treats that the same as null.
            if(mobBounties == null) {
                mobBounties = new HashMap<>();
            }

            // Keys are compared as exact strings as typed, so 'minecraft:cow' and 'Minecraft:cow'
            // are separate entries; blankness and this check are the only tests applied to the
            // name.
            if(mobBounties.containsKey(mobRegistryName)) {
                showExistingWarning = true;
                return;
            }

            showExistingWarning = false;

            if(amountInput.method_1882().isBlank()) {
                showBlankWarning = true;
                return;
            }
            // Integer.parseInt takes an optional sign but no surrounding spaces: '45' gives 45,
            // while ' 45', '4.5' and '3000000000' all give null.
            Integer amount = parseIntSafe(amountInput.method_1882());

            if(amount == null) {
                showInvalidWarning = true;
                return;
            }

            // Zero and negatives such as '-2' parse without error but are rejected here with the
            // invalid warning.
            if(amount <= 0) {
                showInvalidWarning = true;
                return;
            }

            mobBounties.put(mobRegistryName, amount);
            showSuccess = true;

            // Both inputs are emptied only after a successful put, so a rejected entry stays in
            // the fields where it can be corrected.
            mobInput.method_1852("");
            amountInput.method_1852("");

        }).method_46434(this.leftPos + 5 + item_width + 10 + 20, this.topPos + 51, 30, 18).method_46431();

        // The change callback is empty; the checkbox state matters only when the Next handler
        // reads it.
        this.requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), field_22793).method_54789(leftPos + 115, topPos + IMAGE_HEIGHT - 26).method_54791((checkbox, value) -> {

        }).method_54788();

        this.method_37063(this.nextButton);
        this.method_37063(this.addButton);
        this.method_37063(this.requirementDisabledCheckbox);
    }

    /**
     * Empty body replaces the inherited method_25420 with no drawing at all.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {}

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draw order matters here: the panel texture goes first, text and tooltips are drawn over
        // it, and super.method_25394 runs last so whatever it paints lands on top.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_mob_bounties.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if(showBlankWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);
        }

        if(showExistingWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.existing_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);
        }

        if(showSuccess) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.success"), this.leftPos + 12, this.topPos + 4, 0x32cd32, false);
        }

        if(showInvalidWarning) {
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);
        }

        // Hover area around the help icon drawn at leftPos + 12 to 24 and topPos + 30 to 42.
        // Because the comparisons are strict, it covers x from leftPos + 11 to 26 and y from
        // topPos + 30 to 44.
        if(mouseX > (this.leftPos + 10) && mouseX < (this.leftPos + 27) && mouseY > (this.topPos + 29) && mouseY < (this.topPos + 45)) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_mob_bounties.tooltip_1"), mouseX, mouseY);
            // The second tooltip line is drawn 18 pixels below the first.
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_mob_bounties.tooltip_2"), mouseX, mouseY + 18);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Creates and sets the screen only when player.method_37908().method_8608() is true; otherwise
     * the call has no effect.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderMobBountiesScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Returns null instead of throwing for any text Integer.parseInt rejects, including empty text
     * and values outside the int range.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
