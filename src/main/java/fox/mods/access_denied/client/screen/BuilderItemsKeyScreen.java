/*
 * Collects item registry names, each paired with a consume flag, as one step of the requirement
 * builder. It then stores them on the shared BuilderData and opens BuilderEffectsScreen.
 * method_25426 lays out a text field, a consume checkbox, an add button, a next button and a skip
 * checkbox on a 176×103 panel centred on the screen. The add button checks the typed name, fills
 * the itemsKey map and sets three status flags, which method_25394 reads to draw one status line.
 * Ticking the skip checkbox lets the step finish with an empty map instead.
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

public class BuilderItemsKeyScreen extends class_437 {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    private int leftPos;
    private int topPos;

    private class_342 itemInput;
    private class_4286 consumeItem;
    private class_4185 addButton;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;

    /**
     * Maps each added name to the consume flag it was added with. It stays null until the first
     * add with non-blank text, which is why the next button checks for null as well as for an
     * empty map.
     */
    private Map<String, Boolean> itemsKey = null;

    /**
     * At most one of these three flags is true at a time, because each branch of the add handler
     * clears the others. The single status line drawn at topPos + 4 therefore never overlaps
     * itself.
     */
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    private boolean showSuccess = false;

    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");

    /**
     * Width of the item text field. The consume checkbox and add button are placed after it, so
     * changing it moves both: with 100 the checkbox sits at leftPos + 110 and the add button at
     * leftPos + 135.
     */
    private int item_width = 100;

    private BuilderData builderData;

    public BuilderItemsKeyScreen(BuilderData builderData) {
        super(class_2561.method_43470("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel using integer division. For example, a 480×270 screen gives leftPos
        // (480 − 176) / 2 = 152 and topPos (270 − 103) / 2 = 83.
        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        this.itemInput = new class_342(this.field_22793, this.leftPos + 5, this.topPos + 51, item_width, 18, class_2561.method_43470("minecraft:diamond"));
        this.itemInput.method_1880(8192);
        this.itemInput.method_47404(class_2561.method_43470("minecraft:diamond"));
        this.method_37063(this.itemInput);

        // The checkbox has no label and a no-op change callback. Its state is read only when an
        // item is added, so toggling it affects later adds, not entries already in the map.
        this.consumeItem = class_4286.method_54787(class_2561.method_43470(""), this.field_22793).method_54789(this.leftPos + 5 + this.item_width + 5, this.topPos + 51).method_54791((checkbox, value) -> {}).method_54788();

        this.leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        this.topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;

        // The skip checkbox takes priority over any collected items and writes an empty map.
        // Otherwise the step advances only once at least one item has been added; with nothing
        // added, the click does nothing and shows no warning.
        this.nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), b -> {
            class_746 player = class_310.method_1551().field_1724;

            // requirementDisabledCheckbox is assigned further down in method_25426. This works
            // because the lambda runs only on a click, after init has finished.
            boolean requirementDisabled = requirementDisabledCheckbox.method_20372();

            if (requirementDisabled) {
                this.builderData.setItemsKey(new HashMap<>());
                BuilderEffectsScreen.open(player, builderData);
                return;
            }

            if (itemsKey == null || itemsKey.isEmpty()) {
                return;
            } else {
                builderData.setItemsKey(itemsKey);
            }

            BuilderEffectsScreen.open(player, builderData);
        })
                .method_46434(this.leftPos + 65, this.topPos + IMAGE_HEIGHT - 26, 45, 20)
                .method_46431();

        // A blank or whitespace-only name sets the empty warning. A name already in the map sets
        // the existing warning and keeps its earlier consume flag. Otherwise the name is stored
        // with the current consume flag and the field is cleared. Names are compared exactly as
        // typed, so a different case or a leading space counts as a new entry.
        this.addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), b -> {
            String itemRegistryName = this.itemInput.method_1882();

            // Cleared first so that a rejected add never leaves the success message from an
            // earlier add on screen.
            showSuccess = false;

            if (itemRegistryName.isBlank()) {
                showBlankWarning = true;
                showExistingWarning = false;
                return;
            } else {
                showBlankWarning = false;
            }

            if (itemsKey == null) {
                itemsKey = new HashMap<>();
            }

            if (itemsKey.containsKey(itemRegistryName)) {
                showExistingWarning = true;
                return;
            } else {
                showExistingWarning = false;
            }

            // The consume flag is captured now, so the checkbox can be changed between adds to
            // give each item its own setting.
            itemsKey.put(itemRegistryName, consumeItem.method_20372());
            showSuccess = true;

            // Clearing the field lets the next name be typed straight away; the consume checkbox
            // keeps its state.
            this.itemInput.method_1852("");
        })
                .method_46434(this.leftPos + 5 + this.item_width + 10 + 20, this.topPos + 51, 30, 18)
                .method_46431();

        this.requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), this.field_22793).method_54789(this.leftPos + 115, this.topPos + IMAGE_HEIGHT - 26).method_54791((checkbox, value) -> {}).method_54788();

        this.method_37063(nextButton);
        this.method_37063(addButton);
        this.method_37063(consumeItem);
        this.method_37063(requirementDisabledCheckbox);

    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws the panel texture, icon, title and status text first, then calls super last so the
        // registered widgets are painted over the panel.
        guiGraphics.method_25290(BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);

        guiGraphics.method_25290(SEARCH, this.leftPos + 12, this.topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);

        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_itemskey.title"), this.leftPos + 12, this.topPos + 12, 0x404040, false);
        guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), this.leftPos + 28, this.topPos + 32, 0x404040, false);

        if (showBlankWarning)
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);

        if (showExistingWarning)
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.existing_warning"), this.leftPos + 12, this.topPos + 4, 0xdc143c, false);

        if (showSuccess)
            guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.success"), this.leftPos + 12, this.topPos + 4, 0x32CD32, false);


        // The hover area uses strict bounds, giving x from leftPos + 11 to leftPos + 26 and y from
        // topPos + 30 to topPos + 44. This covers the 12×12 icon drawn at leftPos + 12, topPos +
        // 30. The second tooltip line is drawn 18 pixels lower so the two lines stack.
        if (mouseX > this.leftPos + 10 && mouseX < this.leftPos + 27 && mouseY > this.topPos + 29 && mouseY < this.topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_itemskey.tooltip_1"), mouseX, mouseY);
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_itemskey.tooltip_2"), mouseX, mouseY + 18);

        }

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
            class_310.method_1551().method_1507(new BuilderItemsKeyScreen(builderData));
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
