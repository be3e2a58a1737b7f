/*
 * Per-platform contract for finding and removing a given item in a player's Curios slots.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

public interface IPlatformCurios {
    boolean isModLoaded();
    boolean hasItemInSlot(class_1657 player, class_1792 item);
    void removeItemFromSlot(class_1657 player, class_1792 item);
}
