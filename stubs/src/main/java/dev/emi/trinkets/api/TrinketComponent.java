// Stand-in for the Trinkets mod's TrinketComponent: an entity's trinket slots (hat, necklace, ring).
package dev.emi.trinkets.api;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3545;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Here three fixed "group/slot" keys hold one stack each; Trinkets loads slots from data and nests
 * inventories by group, then slot.
 */
public class TrinketComponent {
    private final Map<String, TrinketInventory> inventories = new LinkedHashMap<>();

    TrinketComponent() {
        for (String slot : new String[]{"head/hat", "chest/necklace", "hand/ring"})
            inventories.put(slot, new TrinketInventory(1));
    }

    public TrinketInventory getInventory(String slot) { return inventories.get(slot); }

    public boolean isEquipped(class_1792 item) {
        return getAllEquipped().stream().anyMatch(pair -> pair.method_15441().method_31574(item));
    }

    /** The non-empty stacks with their slots. */
    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        List<class_3545<SlotReference, class_1799>> equipped = new ArrayList<>();
        for (TrinketInventory inventory : inventories.values()) {
            for (int i = 0; i < inventory.size(); i++) {
                if (!inventory.getStack(i).method_7960())
                    equipped.add(new class_3545<>(new SlotReference(inventory, i), inventory.getStack(i)));
            }
        }
        return equipped;
    }
}
