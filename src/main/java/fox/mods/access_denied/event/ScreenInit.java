/*
 * Adds icon buttons to the pause menu once it has initialized. One button opens
 * DimensionsRequirementsScreen. A second, added only when the local player passes method_5687(4),
 * opens the builder through BuilderStartScreen.open. isPauseMenu decides which screens qualify,
 * and ImageButton draws a blank-labelled button with its icon laid on top.
 */
package fox.mods.access_denied.event;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.mods.access_denied.client.screen.BuilderStartScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

public class ScreenInit {

    private static final class_2960 REQUIREMENTS_SCREEN_ICON = class_2960.method_60655("access_denied", "textures/gui/button_icon.png");
    private static final class_2960 REQUIREMENTS_BUILDER_ICON = class_2960.method_60655("access_denied", "textures/gui/requirements_builder_icon.png");

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledW, scaledH) -> {
            if (isPauseMenu(screen)) {

                // Both buttons are 20 wide on the same row. This one spans center−126 to
                // center−106 and the builder one spans center+106 to center+126, mirrored about
                // the center.
                int x = screen.field_22789 / 2 - 126;
                int y = screen.field_22790 / 4 + 80; // unten links

                // Anfordernungs-Button (für ALLE)
                ImageButton reqButton = new ImageButton(
                        x, y, 20, 20,
                        REQUIREMENTS_SCREEN_ICON,
                        b -> class_310.method_1551().method_1507(new DimensionsRequirementsScreen())
                );
                Screens.getButtons(screen).add(reqButton);

                // Builder-Button (nur für OPs)
                if (class_310.method_1551().field_1724.method_5687(4)) {
                    int x2 = screen.field_22789 / 2 + 106;
                    ImageButton builderButton = new ImageButton(
                            x2, y, 20, 20,
                            REQUIREMENTS_BUILDER_ICON,
                            b -> BuilderStartScreen.open(class_310.method_1551().field_1724)
                    );
                    Screens.getButtons(screen).add(builderButton);
                }
            }
        });
    }

    private static boolean isPauseMenu(class_437 screen) {
        // Besides the class_433 check, the runtime simple class name is compared with three names,
        // so menu classes not derived from class_433 can still match.
        if (screen == null) return false;
        // direkt Klassennamen prüfen (robust gegen Mapping-Änderungen)
        if (screen instanceof class_433) return true;
        String name = screen.getClass().getSimpleName();
        return "GameMenuScreen".equals(name) || "PauseScreen".equals(name) || "IngameMenuScreen".equals(name);
    }

    public static class ImageButton extends class_4185 {
        private final class_2960 texture;

        public ImageButton(int x, int y, int width, int height, class_2960 texture, class_4185.class_4241 onPress) {
            super(x, y, width, height, class_2561.method_43473(), onPress, class_4185.field_40754);
            this.texture = texture;
        }

        @Override
        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
            // White is set before drawing so the icon isn't tinted, and again afterwards so later
            // rendering starts from white.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The icon is inset 2 pixels on every side, with matching drawn and texture sizes: a
            // 20×20 button gets a 16×16 icon at (x+2, y+2).
            guiGraphics.method_25290(this.texture, this.method_46426() + 2, this.method_46427() + 2, 0.0F, 0.0F, this.method_25368() - 4, this.method_25364() - 4, this.method_25368() - 4, this.method_25364() - 4);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
