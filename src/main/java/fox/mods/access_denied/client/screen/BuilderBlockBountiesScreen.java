/*
 * Client screen in the requirement builder flow that collects block ids, each with a positive
 * count, before opening BuilderLocationBiomeScreen. Add validates the block field and then the
 * amount field, and stores the pair in a map created on first use. Status flags record the
 * outcome, and render shows it above the panel. Next stores an empty map when skip is ticked, or
 * else the collected map if it has entries; otherwise it does nothing.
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

public class BuilderBlockBountiesScreen extends class_437 {


    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;
    private class_342 blockInput;
    private class_342 amountInput;
    private class_4185 addButton;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * Stays null until the first Add press that gets past the blank block check; Next treats null
     * and empty alike.
     */
    private Map<String, Integer> blockBounties = null;
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;

    private static final class_2960 BACKGROUND =
            class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");

    private static final class_2960 SEARCH =
            class_2960.method_60654("access_denied:textures/gui/search.png");

    /**
     * Width of the block field; the amount field and Add button are placed to its right using this
     * value.
     */
    private int item_width = 75;

    private BuilderData builderData;

    public BuilderBlockBountiesScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // Horizontal layout from the panel's left edge: block field 10 to 85; amount field 90 to
        // 115 (input1pos + 75 + 5, width 25); Add button 120 to 150 (input1pos + 75 + 35, width
        // 30).
        int input1pos = this.leftPos + 10;
        this.blockInput = new class_342(this.field_22793, input1pos, this.topPos + 51, item_width, 18,
                class_2561.method_43470("minecraft:dirt"));
        this.blockInput.method_1880(8192); // setMaxLength
        this.blockInput.method_47404(class_2561.method_43470("minecraft:dirt"));
        this.method_37063(blockInput);

        this.amountInput = new class_342(this.field_22793, input1pos + item_width + 5, this.topPos + 51, 25, 18,
                class_2561.method_43470("200"));

        this.amountInput.method_1880(8192); // setMaxLength
        this.amountInput.method_47404(class_2561.method_43470("200"));
        this.method_37063(amountInput);

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // --- Botão Next ---
        this.nextButton = class_4185
                .method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
                    class_746 player = class_310.method_1551().field_1724;
                    boolean requirementDisabled = this.requirementDisabledCheckbox.method_20372();
                    // Skipping stores a fresh empty map, discarding entries already added, and
                    // still advances.
                    if (requirementDisabled) {
                        this.builderData.setBlockBounties(new HashMap<>());
                        BuilderLocationBiomeScreen.open(player, this.builderData);
                        return;
                    }
                    // Without skip, nothing happens until at least one block has been added.
                    if (this.blockBounties == null || this.blockBounties.isEmpty()) {
                        return;
                    }
                    this.builderData.setBlockBounties(this.blockBounties);
                    BuilderLocationBiomeScreen.open(player, this.builderData);
                })
                .method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20)
                .method_46431();
        // ------------------

        this.addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), b -> {
            // Validation order: block blank, block already present, amount blank, amount not an
            // integer, amount zero or negative; only input passing all five is stored.
            String blockRegistryName = this.blockInput.method_1882();
            this.showSuccess = false;

            if (blockRegistryName.isBlank()) {
                this.showBlankWarning = true;
                this.showExistingWarning = false;
                return;
            }

            showBlankWarning = false;

            // Created here so a map exists for the duplicate lookup and the put below.
            if (this.blockBounties == null) {
                this.blockBounties = new HashMap<>();
            }

            // The duplicate check is an exact key match, so the first amount given for a block
            // cannot be replaced from this screen.
            if (this.blockBounties.containsKey(blockRegistryName)) {
                this.showExistingWarning = true;
                return;
            }

            showExistingWarning = false;

            // A missing amount reuses the blank warning rather than a separate message.
            if (amountInput.method_1882().isBlank()) {
                this.showBlankWarning = true;
                return;
            }

            // For example, 200 is stored as given; abc, or 3000000000 (beyond int range), gives
            // null; -5 parses but fails the check below.
            Integer amount = parseIntSafe(amountInput.method_1882());

            if (amount == null) {
                this.showInvalidWarning = true;
                return;
            }

            if (amount <= 0) {
                this.showInvalidWarning = true;
                return;
            }

            showInvalidWarning = false;

            // Both fields are cleared only after a successful put, so a rejected entry stays
            // editable.
            this.blockBounties.put(blockRegistryName, amount);
            this.showSuccess = true;

            this.blockInput.method_1852("");
            this.amountInput.method_1852("");
        }).method_46434(input1pos + item_width + 15 + 20, this.topPos + 51, 30, 18).method_46431();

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
        // Same panel texture and search icon placement as BuilderAdvancementsScreen.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0, 0, 12, 12, 12, 12);


        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("gui.access_denied.builder_block_bounties.title"),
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

        if (showInvalidWarning) {
            guiGraphics.method_51439(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.invalid_warning"),
                    leftPos + 12, topPos + 4,
                    0xDC143C,
                    false
            );
        }

        // Hovering the area from x 11 to 26 and y 30 to 44 around the search icon shows two
        // tooltip lines, the second drawn 18 pixels lower so the two do not overlap.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.builder_block_bounties.tooltip_1"),
                    mouseX,
                    mouseY
            );
            guiGraphics.method_51438(
                    this.field_22793,
                    class_2561.method_43471("gui.access_denied.builder_block_bounties.tooltip_2"),
                    mouseX,
                    mouseY + 18
            );
        }

        // The superclass draws the added widgets after the texture and text, over them.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    public static void open(class_1657 player, BuilderData builderData) {
        // Opens only when player.method_37908().method_8608() returns true.
        if (player.method_37908().method_8608()) {
            class_310.method_1551().method_1507(new BuilderBlockBountiesScreen(builderData));
        }
    }

    /**
     * Empty, so this step draws nothing.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /**
     * Returns null instead of throwing for text Integer.parseInt rejects, including numbers
     * outside int range; the Add handler treats null as invalid input.
     */
    private static Integer parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
