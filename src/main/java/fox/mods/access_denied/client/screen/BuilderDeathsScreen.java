/*
 * Runs one step of the requirement builder: it reads a positive death count into the shared
 * BuilderData, or stores zero when the skip checkbox is ticked, and then opens BuilderChanceScreen
 * with that same BuilderData. Widgets are created in the init callback and placed relative to a
 * centered 176x103 panel. The Next handler checks the text and sets one of two warning flags. The
 * render method reads those flags to draw a red message above the panel. Both flags are cleared at
 * the start of every Next press, so only the latest failure is shown.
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

public class BuilderDeathsScreen extends class_437 {
	
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    /**
     * Top-left corner of the centered panel, recomputed on each init from the screen size. For
     * example, a 480x270 screen gives (480-176)/2 = 152 and (270-103)/2 = 83. Every widget and
     * every drawn element is offset from these two values.
     */
    private int leftPos, topPos;
    private class_342 deathsInput;
    private class_4185 nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Set when the text does not parse as an int. That covers empty text, letters and values
     * beyond int range such as "3000000000".
     */
    private boolean showBlankWarning = false;
    /**
     * Set when the text parses but is zero or negative.
     */
    private boolean showInvalidWarning  = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    private BuilderData builderData;

    public BuilderDeathsScreen(BuilderData builderData) {
    	super(class_2561.method_43470("Requirement Builder"));
    	this.builderData = builderData;
    }
       
    private void resetWarnings() {    	 
    	showBlankWarning = false;
    	showInvalidWarning  = false;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;
        
        deathsInput = new class_342(this.field_22793, leftPos + 41, topPos + 51, 60, 18, class_2561.method_43470("3"));
        deathsInput.method_1880(8192);
        // The "3" is only a hint and not the field's value, so pressing Next on an untouched field
        // reports the blank warning rather than using 3.
        deathsInput.method_47404(class_2561.method_43470("3"));
        this.method_37063(deathsInput);
        
        // The button sits at leftPos+65, topPos+77 (103-26) and is 45 by 20.
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
        	resetWarnings();
        	class_746 player = class_310.method_1551().field_1724;
        	String deathsString = deathsInput.method_1882();
        	// The checkbox field is assigned later in this same init, before any click can happen,
        	// so it is already built when this handler runs.
        	boolean requirementDisabled = requirementDisabledCheckbox.method_20372();
        	
        	// Skipping stores 0 without looking at the text, so whatever is typed in the box is
        	// ignored.
        	if (requirementDisabled) {
        		builderData.setDeaths(0); 
           	    BuilderChanceScreen.open(player, builderData);
        		return;
        	}
        	
        	// For example, "12" gives 12, while "", "abc" or "3000000000" give null.
        	Integer deaths = parseIntSafe(deathsString);
        	if (deaths == null) {
        		showBlankWarning = true;
        		return;
        	}
        	
        	// Rejecting 0 and negatives means a stored count is at least 1 unless the requirement
        	// was skipped.
        	if (deaths <= 0) {
        		showInvalidWarning  = true;
        		return;
        	}
        	
        	builderData.setDeaths(deaths); 
        	BuilderChanceScreen.open(player, builderData);
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();     
        
        requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), field_22793)
                .method_54789(leftPos + 105, topPos + 51)  // Define a posição exata
                .method_54791((checkbox, checked) -> {
                })
                .method_54788();

        this.method_37063(nextButton);
        this.method_37063(requirementDisabledCheckbox);
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    	// The panel texture is drawn first at its full size. Labels, warnings, the tooltip and
    	// finally the widgets (through the super call) are layered over it.
    	guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    	guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_deaths.title"), leftPos + 12, topPos + 12, 0x404040, false);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
    	
    	
    	if (showInvalidWarning ) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}
    	
    	if (showBlankWarning) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}

    	// The hover region covers the 12x12 search icon at leftPos+12, topPos+30 plus a small
    	// margin, and its bounds are exclusive.
    	if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_deaths.tooltip"), mouseX, mouseY);
    	}

        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }
    
    /**
     * Overridden with an empty body so the default background is not drawn behind the panel.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }
    
    /**
     * Returning false keeps the game from pausing while this screen is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }    
    
    /**
     * Switches screens only when the player's level is client-side; on the server side the call
     * does nothing.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
        	// Open the builder screen on the client
        	class_310.method_1551().method_1507(new BuilderDeathsScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
    	super.method_25419();
    }
    
	/**
	 * Returns null instead of throwing for any text that Integer.parseInt rejects, so the caller
	 * handles every unparsable input as one case; surrounding spaces, for example, also give null.
	 */
	private static Integer parseIntSafe(String s) {
	    try {
	        return Integer.parseInt(s);
	    } catch (NumberFormatException e) {
	        return null;
	    }
	}
}
