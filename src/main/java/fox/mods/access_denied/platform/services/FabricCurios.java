/*
 * Curios service for Fabric that reports the mod as not loaded and never finds an item in a slot.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

public class FabricCurios implements IPlatformCurios {

    @Override
    public boolean isModLoaded() {
        return false;
    }

    @Override
    public boolean hasItemInSlot(class_1657 player, class_1792 item) {
        return false;
    }

    /**
     * Removal does nothing.
     */
    @Override
    public void removeItemFromSlot(class_1657 player, class_1792 item) {

    }
}
