package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.integration.trinkets.TrinketsImpl;
import fox.mods.access_denied.platform.Services;

import net.minecraft.class_1657;
import net.minecraft.class_1792;

/**
 * Implementación Fabric de IPlatformTrinkets.
 *
 * Si Trinkets no está cargado devuelve un valor por defecto sin tocar
 * TrinketsImpl; en caso contrario delega en TrinketsImpl.
 */
public class FabricTrinkets implements IPlatformTrinkets {

    @Override
    public boolean isModLoaded() {
        return Services.PLATFORM.isModLoaded("trinkets");
    }

    @Override
    public boolean hasTrinket(class_1657 player, class_1792 item) {
        // Without Trinkets no item counts as worn, and TrinketsImpl is never reached.
        if (!isModLoaded()) return false;
        return TrinketsImpl.hasTrinket(player, item);
    }

    @Override
    public void removeTrinket(class_1657 player, class_1792 item) {
        // Removal is a no-op when Trinkets is absent.
        if (!isModLoaded()) return;
        TrinketsImpl.removeTrinket(player, item);
    }
}
