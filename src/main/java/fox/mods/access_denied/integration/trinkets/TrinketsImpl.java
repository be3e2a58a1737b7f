/*
 * Forwards trinket checks and removal unchanged to Trinkets, passing the player and item straight
 * through.
 */
package fox.mods.access_denied.integration.trinkets;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

public class TrinketsImpl {

    public static boolean hasTrinket(class_1657 player, class_1792 trinket) {
        return Trinkets.hasTrinket(player, trinket);
    }

    public  static void removeTrinket(class_1657 player, class_1792 trinket) {
        Trinkets.removeTrinket(player, trinket);
    }
}
