/*
 * Finishes the requirement builder: it shows a fixed panel with a single button that sends the
 * collected BuilderData. open creates the screen with the data gathered by the earlier steps, and
 * method_25426 centres the panel and places the button. A press runs sanitize on that same
 * BuilderData object and passes it to Services.PACKETS.sendCreateRequirement. It then calls
 * method_7346 on the local player and shows a "Requirements Created!" message through method_7353.
 * sanitize changes the object in place, so the values it replaced or removed are the ones that get
 * sent.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class BuilderEndScreen extends class_437 {
	private final int imageWidth = 176;
	private final int imageHeight = 103;
	private class_4185 finish_button;
	private int leftPos;
	private int topPos;
	private static final class_2960 BACKGROUND = class_2960.method_60654("access_denied:textures/gui/builder_start.png");
	private static final class_2960 TITLE = class_2960.method_60654("access_denied:textures/gui/requirements_builder_gui_icon.png");
	private BuilderData builderData;

	public BuilderEndScreen(BuilderData builderData) {
		super(class_2561.method_43470("Requirement Builder"));
		this.builderData = builderData;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The background is drawn at its full 176x103 size, then the title image at an offset of
		// 17,11 inside it, and super.method_25394 runs after both textures.
		guiGraphics.method_25290(BACKGROUND, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
		guiGraphics.method_25290(TITLE, leftPos + 17, topPos + 11, 0, 0, 136, 45, 136, 45);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
	}

	/**
	 * The body is empty and super is not called, so the inherited behaviour of method_25420 never
	 * runs for this screen.
	 */
	@Override
	public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {

	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public void method_25419() {
		super.method_25419();
	}

	@Override
	public void method_25426() {
		super.method_25426();
		// Centres the panel. With a width of 480 and a height of 270, leftPos = (480-176)/2 = 152
		// and topPos = (270-103)/2 = 83, because integer division drops the half pixel.
		this.leftPos = (this.field_22789 - imageWidth) / 2;
		this.topPos = (this.field_22790 - imageHeight) / 2;

		// Order matters inside the press handler: sanitize runs before the send so the packet
		// carries normalised data, and the player calls only follow once it has been sent.
		finish_button = class_4185.method_46430(class_2561.method_43471("gui.access_denied.builder_end.button_finish"), e -> {
			class_310 minecraft = class_310.method_1551();
			sanitize(this.builderData);
			Services.PACKETS.sendCreateRequirement(this.builderData);
			class_746 localplayer = minecraft.field_1724;
			localplayer.method_7346();
			localplayer.method_7353(class_2561.method_43470("Requirements Created!").method_27692(class_124.field_1060), true);
		}).method_46434(this.leftPos + 60, this.topPos + 72, 50, 20).method_46431();
		method_37063(finish_button);
	}

	public static void open(class_1657 player, BuilderData builderData){
		// Does nothing unless player.method_37908().method_8608() returns true; only then is a new
		// screen built and passed to method_1507.
		if (player.method_37908().method_8608()) {
			class_310.method_1551().method_1507(new BuilderEndScreen(builderData));
		}
	}

	/**
	 * Replaces each null string with an empty string and each null map or list with a new empty
	 * one, then resets health and removes null keys and blank entries. The null checks must come
	 * first, because the removeIf calls below dereference every collection.
	 */
	private void sanitize(BuilderData data) {
		if (data == null) {
			data = new BuilderData();
		}
		if (data.getDimension() == null) {
			data.setDimension("");
		}
		if (data.getLocationBiome() == null) {
			data.setLocationBiome("");
		}
		if (data.getLocationDimension() == null) {
			data.setLocationDimension("");
		}
		if (data.getItemsKey() == null) {
			data.setItemsKey(new HashMap<>());
		}
		if (data.getEffects() == null) {
			data.setEffects(new HashMap<>());
		}
		if (data.getMobBounties() == null) {
			data.setMobBounties(new HashMap<>());
		}
		if (data.getBlockBounties() == null) {
			data.setBlockBounties(new HashMap<>());
		}
		if (data.getAdvancements() == null) {
			data.setAdvancements(new ArrayList<>());
		}
		if (data.getFtbQuestIds() == null) {
			data.setFtbQuestIds(new ArrayList<>());
		}
		if (data.getDate() == null) {
			data.setDate("");
		}

		// some number sanitation - health should never be NaN/Infinity or negative
		if (Float.isNaN(data.getHealth()) || Float.isInfinite(data.getHealth()) || data.getHealth() < 0f) {
			data.setHealth(0f);
		}

		// For example, advancements ["a", "", null] become ["a"]. A map entry is removed only when
		// its key is null, so null values stay. removeIf needs each collection to be mutable.
		data.getItemsKey().entrySet().removeIf(e -> e.getKey() == null);
		data.getEffects().entrySet().removeIf(e -> e.getKey() == null);
		data.getMobBounties().entrySet().removeIf(e -> e.getKey() == null);
		data.getBlockBounties().entrySet().removeIf(e -> e.getKey() == null);
		data.getAdvancements().removeIf(s -> s == null || s.isEmpty());
		data.getFtbQuestIds().removeIf(s -> s == null || s.isEmpty());
	}
}
