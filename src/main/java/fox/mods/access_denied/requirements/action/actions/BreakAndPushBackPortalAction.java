/*
 * Action registered under id 3 that calls PortalUtils.breakPortal and then PortalUtils.pushBack on
 * the player, in that order.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.class_3222;

public class BreakAndPushBackPortalAction extends PortalAction {
    public BreakAndPushBackPortalAction() {
        super(3);
    }

    @Override
    public void trigger(class_3222 player) {
        PortalUtils.breakPortal(player);
        PortalUtils.pushBack(player);
    }
}
