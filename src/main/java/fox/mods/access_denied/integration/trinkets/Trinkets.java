/*
 * Checks for and consumes equipped trinkets through the Trinkets API, returning false or doing
 * nothing when CommonClass.trinkets is off. Both methods look up the player's trinket component; a
 * player without one counts as not wearing the item.
 */
package fox.mods.access_denied.integration.trinkets;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketsApi;

import fox.mods.access_denied.CommonClass;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3545;

public class Trinkets {

    public static boolean hasTrinket(class_1657 player, class_1792 trinket) {
        if (!CommonClass.trinkets){ return false; }
        return TrinketsApi.getTrinketComponent(player)
                .map(trinketComponent -> trinketComponent.isEquipped(trinket))
                .orElse(false);
    }

    public static void removeTrinket(class_1657 player, class_1792 trinket) {
        if (!CommonClass.trinkets) {return;}
        // Only the first matching slot is touched and only one item is taken. A stack of 3 becomes
        // 2, while a stack of 1 empties and its slot is reset to class_1799.field_8037. The true
        // or false returned by the lambda just ends the search.
        TrinketsApi.getTrinketComponent(player).map(component -> {
            // Search the equipped slots for the first stack of the item and take one from it
            for (class_3545<SlotReference, class_1799> pair : component.getAllEquipped()) {
                SlotReference slotRef = pair.method_15442();
                class_1799 stack = pair.method_15441();

                if (stack.method_31574(trinket)) {
                    // shrink 1 and leave others intact
                   stack.method_7934(1);

                   // if now empty, clean up the slot
                   if (stack.method_7960()) {
                       slotRef.inventory().method_5447(slotRef.index(), class_1799.field_8037);
                   }
                   return true;
                }
            }
            return false;
        });
    }
}
