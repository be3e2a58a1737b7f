/*
 * Builds a map from effect id to level one entry at a time. The Add button checks the two text
 * fields and inserts into a map held by the screen. Next hands over that map, or an empty one when
 * skip is ticked. Add and Next share the map and four status flags, and the render method turns
 * whichever flag is set into a coloured message above the panel. Next will not advance while the
 * map is empty and skip is unticked.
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

/**
 * This builder step collects effect ids with their levels, or skips the requirement, and then
 * passes the shared BuilderData to BuilderHealthScreen.
 */
public class BuilderEffectsScreen extends class_437 {
	
	
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;
    private int leftPos, topPos;
    private class_342 effectsInput, levelInput;
    private class_4185 addButton, nextButton;
    private class_4286 requirementDisabledCheckbox;
    /**
     * Null until the first Add press that gets past the blank-id check. Keys are the id text
     * exactly as typed, so "minecraft:strength" and "Minecraft:Strength" become separate entries.
     * Because the map is a field, its entries survive a later init call that rebuilds the widgets.
     */
    private Map<String, Integer> effects = null;
    private boolean showBlankWarning = false;
    private boolean showExistingWarning = false;
    /**
     * Green confirmation, set by a successful Add and cleared at the start of the next Add press.
     */
    private boolean showSuccess = false;
    private boolean showInvalidWarning = false;
    private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_dimension.png");
    private static final class_2960 SEARCH = class_2960.method_60654("access_denied:textures/gui/search.png");
    /**
     * Width of the effect id field. The x positions of the level field and the Add button are
     * derived from it.
     */
    private int item_width = 100;
    private BuilderData builderData;

    public BuilderEffectsScreen(BuilderData builderData) {
    	super(class_2561.method_43470("Requirement Builder"));
    	
    	this.builderData = builderData;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;
        
        // With a width of 100 the field spans leftPos+5 to leftPos+105.
        effectsInput = new class_342(this.field_22793, leftPos + 5, topPos + 51, item_width, 18, class_2561.method_43470("minecraft:strength"));
        effectsInput.method_1880(8192);
        effectsInput.method_47404(class_2561.method_43470("minecraft:strength"));
        this.method_37063(effectsInput);
        
        // The level field sits 5px to the right of the 100px effect field, at leftPos+110.
        levelInput = new class_342(this.field_22793, leftPos + 5 + item_width + 5, topPos + 51, 20, 18, class_2561.method_43470("1"));
        levelInput.method_1880(8192);
        levelInput.method_47404(class_2561.method_43470("1"));
        this.method_37063(levelInput);
        
        leftPos = (this.field_22789 - IMAGE_WIDTH) / 2;
        topPos = (this.field_22790 - IMAGE_HEIGHT) / 2;
        
        nextButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.button_next"), button -> {
        	class_746 player = class_310.method_1551().field_1724;
        	boolean requirementDisabled = requirementDisabledCheckbox.method_20372();
        	
        	// Skipping hands over a new empty map, so any entries added earlier on this screen are
        	// dropped.
        	if (requirementDisabled) {
        		builderData.setEffects(new HashMap<String, Integer>()); 
        		BuilderHealthScreen.open(player, builderData);
        		return;
        	}
        	
        	// With nothing added and skip unticked, Next does nothing and shows no warning.
        	if (effects == null || effects.isEmpty()) {
        		return; 
        	}
        	
        	builderData.setEffects(effects); 
        	BuilderHealthScreen.open(player, builderData);
        }).method_46434(leftPos + 65, topPos + IMAGE_HEIGHT - 26, 45, 20).method_46431();   

        // Add sits at leftPos+135 (5+100+10+20), 5px right of the level field's right edge at
        // +130. Its width of 30 makes it end at +165, inside the panel.
        addButton = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_itemskey_add"), button -> {
        	String effectRegistryName = effectsInput.method_1882();
        	// The success and invalid flags are cleared on every press. The blank and existing
        	// flags are cleared only on the paths that pass their checks, so after each press
        	// exactly one of the four flags is set.
        	showSuccess = false;
        	showInvalidWarning = false;
        	
        	// isBlank also rejects text made only of spaces. Clearing the existing flag here
        	// leaves the blank message as the only one shown.
        	if (effectRegistryName.isBlank()) {
            	showBlankWarning = true;     		  
            	showExistingWarning = false;
        		return;
        	}
        	
        	
        	showBlankWarning = false;
        	
        	// The map is created lazily here, so Next sees null until an id has reached this
        	// point.
        	if (effects == null) {
        		effects = new HashMap<String, Integer>();  
        	}
        	
        	// The duplicate check runs before the level is validated, so an id that already
        	// exists is reported as existing even if its level is empty.
        	if (effects.containsKey(effectRegistryName)) {
        		showExistingWarning = true;
        		return;
        	}
        		
        	showExistingWarning = false;
        	
        	// An empty or all-space level shows the blank warning, not the invalid one.
        	if (levelInput.method_1882().isBlank()) {
        		showBlankWarning = true;
        		return;
        	}        	
        	
        	// For example, "2" gives 2 and is accepted, while "two" or "5000000000" give null and
        	// show the invalid warning.
        	Integer level = parseIntSafe(levelInput.method_1882());
        	
        	if (level == null) {
        		showInvalidWarning = true;
        		return;
        	}
        	
          	// Only levels of 1 or more are accepted.
          	if (level <= 0) {
        		showInvalidWarning = true;	
        		return;
        	}
        	        	        	       	
        	// After insertion both fields are cleared for the next entry. A level cannot be
        	// changed once added, because a repeated id is refused above.
        	effects.put(effectRegistryName, level);
        	showSuccess = true;
        	effectsInput.method_1852("");
        	levelInput.method_1852("");
        	
        }).method_46434(leftPos + 5 + item_width + 10 + 20, topPos + 51, 30, 18).method_46431();     
        
        // The checkbox is placed at leftPos+115, topPos+77, just right of the Next button, which
        // spans leftPos+65 to +110 on the same row.
        requirementDisabledCheckbox = class_4286.method_54787(class_2561.method_43471("gui.access_denied.builder_skip"), field_22793)
                .method_54789(leftPos + 115, topPos + IMAGE_HEIGHT - 26)  // Define a posição exata
                .method_54791((checkbox, checked) -> {
                })
                .method_54788();

        this.method_37063(nextButton);
        this.method_37063(addButton);
        this.method_37063(requirementDisabledCheckbox);
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    	guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
    	guiGraphics.method_25290(SEARCH, leftPos + 12, topPos + 30, 0.0F, 0.0F, 12, 12, 12, 12);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.builder_effects.title"), leftPos + 12, topPos + 12, 0x404040, false);
    	guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.label_what_is_this"), leftPos + 28, topPos + 32, 0x404040, false);
    	
    	// The four messages below are all drawn at topPos+4. The Add handler leaves only one flag
    	// set per press, so they do not stack.
    	if (showBlankWarning) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.empty_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}
    	
    	if (showExistingWarning) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.existing_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}
    	
    	if (showSuccess) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.success"), leftPos + 12, topPos + 4, 0x32CD32, false);
    	}
    	
    	if (showInvalidWarning) {
    		guiGraphics.method_51439(this.field_22793, class_2561.method_43471("gui.access_denied.invalid_warning"), leftPos + 12, topPos + 4, 0xDC143C, false);
    	}
    	
    	// Two tooltip lines are drawn, the second 18px lower so the lines appear one under the
    	// other.
    	if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_effects.tooltip_1"), mouseX, mouseY);
            guiGraphics.method_51438(this.field_22793, class_2561.method_43471("gui.access_denied.builder_effects.tooltip_2"), mouseX, mouseY + 18);               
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
     * Returning false keeps the game running while entries are being added.
     */
    @Override
    public boolean method_25421() {
        return false;
    }    
    
    /**
     * Opens the screen only when the player's level is client-side and ignores the call otherwise.
     */
    public static void open(class_1657 player, BuilderData builderData) {
        if (player.method_37908().method_8608()) {
        	// Open the builder screen on the client
        	class_310.method_1551().method_1507(new BuilderEffectsScreen(builderData));
        }
    }

    @Override
    public void method_25419() {
    	super.method_25419();
    }
    
	/**
	 * Gives null for any text that Integer.parseInt rejects, including empty text, signs alone and
	 * out-of-range numbers, so the Add handler checks a single null case.
	 */
	private static Integer parseIntSafe(String s) {
	    try {
	        return Integer.parseInt(s);
	    } catch (NumberFormatException e) {
	        return null;
	    }
	}
}
