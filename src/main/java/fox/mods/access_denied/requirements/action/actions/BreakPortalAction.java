/*
 * Action registered under id 1 whose trigger only calls PortalUtils.breakPortal on the player.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.class_3222;

public class BreakPortalAction extends PortalAction {
    public BreakPortalAction() {
        super(1);
    }

    @Override
    public void trigger(class_3222 player) {
        PortalUtils.breakPortal(player);
    }
}
