/*
 * Starts a requirement build with a fresh BuilderData, takes a dimension id typed by the player,
 * stores it lowercased, and passes the same BuilderData on to BuilderDisabledScreen. The layout,
 * hint tooltip and warning message follow the same centered 176x103 panel used by the other
 * builder steps. The only check made here is that the text is not empty.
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
import net.minecraft.class_437;
import net.minecraft.class_746;

public class BuilderDimensionScreen extends class_437 {

    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos, topPos;
    private class_342 dimension;
    private class_4185 nextButton;
    private boolean showBlankWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Created in the constructor, so each time this screen opens a new build begins; the later
     * steps receive and fill this same object.
     */
    private BuilderData builderData;

    public BuilderDimensionScreen() {
    	super(class_2561.method_43470("Requirement Builder"));
    	this.builderData = new BuilderData();
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;
        
        // The field is 120 wide and starts at leftPos+28, so it ends at leftPos+148, inside the
        // 176-wide panel.
        dimension = new class_342(this.field_22793, leftPos + 28, topPos + 51, 120, 18, class_2561.method_43471("gui.access_denied.builder_dimension.dimension"));
        dimension.method_1880(8192);
        dimension.method_47404(class_2561.method_43471("gui.access_denied.builder_dimension.dimension"));
        this.method_37063(dimension);
        
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
        	class_746 player = class_310.method_1551().field_1724;
        	String dimensionSelected = dimension.method_1882(); 
        	
        	// Only the empty string is refused. Text made only of spaces passes and is stored as
        	// typed.
        	if (dimensionSelected.isEmpty()) {
        		showBlankWarning = true;
        		return;
        	}
        	
        	// For example, "Minecraft:The_Nether" is stored as "minecraft:the_nether". The text is
        	// neither trimmed nor checked against existing dimensions.
        	builderData.setDimension(dimensionSelected.toLowerCase());
        	BuilderDisabledScreen.open(player, builderData);
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();        

        this.method_37063(nextButton);
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    	// The background and icon are drawn first, then the labels and any warning, and the super
    	// call draws the widgets on top.
    	guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    	guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_dimension.title"), leftPos + 12, topPos + 12, 0x404040, false);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
    	
    	if (showBlankWarning) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}
    	
    	// The hover box spans the search icon at leftPos+12, topPos+30 with exclusive bounds.
    	if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_dimension.tooltip"), mouseX, mouseY);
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
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }    
    
    /**
     * Takes no BuilderData, unlike the later steps, because a build starts here. Does nothing
     * unless the player's level is client-side.
     */
    public static void open(class_1657 player) {
        if (player.method_37908().method_8608()) {
        	// Open the builder screen on the client
        	class_310.method_1551().method_1507(new BuilderDimensionScreen());
        }
    }

    /**
     * Uses the default close behaviour. Nothing typed on this step reaches BuilderData unless Next
     * was pressed first.
     */
    @Override
    public void method_25419() {
    	super.method_25419();
    }
}
