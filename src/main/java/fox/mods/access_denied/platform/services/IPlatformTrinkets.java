/*
 * Per-platform contract for finding and removing a given item among a player's Trinkets slots.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

public interface IPlatformTrinkets {
    boolean isModLoaded();
    boolean hasTrinket(class_1657 player, class_1792 item);
    void removeTrinket(class_1657 player, class_1792 item);
}
