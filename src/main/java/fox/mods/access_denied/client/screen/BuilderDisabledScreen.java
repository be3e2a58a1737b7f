/*
 * Records whether the requirement being built is switched off, using a single unlabelled checkbox,
 * and then opens BuilderPortalActionScreen with the same BuilderData. No check is made: the
 * checkbox state at the moment Next is pressed, ticked or not, is written with setDisabled.
 * Layout, hover tooltip and background handling match the other builder steps on a centered
 * 176x103 panel.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;

public class BuilderDisabledScreen extends class_437 {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos, topPos;
    /**
     * Shared with the step that opened this screen through open; only its disabled flag is changed
     * here.
     */
    private BuilderData builderData;
    private class_4286 disabled;
    private class_4185 nextButton;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");

    public BuilderDisabledScreen(BuilderData builderData) {
    	super(class_2561.method_43470("Requirement Builder"));
    	this.builderData = builderData;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;
        
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
        	// Reads the checkbox when the button is clicked. The checkbox field is assigned later
        	// in this same init, before any click can occur.
        	builderData.setDisabled(disabled.method_20372()); 
        	BuilderPortalActionScreen.open(class_310.method_1551().field_1724, builderData);
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();        
        
        // The label is empty, so the title and hover tooltip drawn in the render method are the
        // only text explaining the box. At leftPos+76 it sits above the Next button, which spans
        // leftPos+65 to +110.
        disabled = class_4286.method_54787(class_2561.method_43470(""), field_22793)
                .method_54789(leftPos + 76, topPos + 51)  // Define a posição exata
                .method_54791((checkbox, checked) -> {
                })
                .method_54788();

        this.method_37063(nextButton);
        this.method_37063(disabled);
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    	// The background and icon are drawn first, then the labels, and the super call draws the
    	// checkbox and button over them.
    	guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    	guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_disabled.title"), leftPos + 12, topPos + 12, 0x404040, false);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
    	
    	// The tooltip shows while the cursor is strictly inside the box around the search icon at
    	// leftPos+12, topPos+30.
    	if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_disabled.tooltip"), mouseX, mouseY);
    	}

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    /**
     * Empty so that no default background is drawn behind the panel.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }
    
    /**
     * Returning false keeps the game from pausing on this step.
     */
    @Override
    public boolean method_25421() {
        return false;
    }    
    
    /**
     * Switches to this screen only on the client side; on the server side the call has no effect.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
        	// Open the builder screen on the client
        	class_310.method_1551().method_1507(new BuilderDisabledScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
    	super.method_25419();
    }
}
