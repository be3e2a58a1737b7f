// Stand-in for Fabric API's Screens: a screen's widgets as a live list.
package net.fabricmc.fabric.api.client.screen.v1;

import net.minecraft.class_339;
import net.minecraft.class_437;

import java.util.List;

public final class Screens {
    private Screens() {}

    /** The screen's widgets; adding to the list puts a widget on the screen, removing takes it off. */
    public static List<class_339> getButtons(class_437 screen) {
        return screen.buttons();
    }
}
