package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.class_3222;

/**
 * Simply pushes back a player that stepped into a blocked portal.
 */
public class PushBackPortalAction extends PortalAction {
    /**
     * Id 2; the portal itself is left intact.
     */
    public PushBackPortalAction() {
        super(2);
    }

    @Override
    public void trigger(class_3222 player) {
        PortalUtils.pushBack(player);
    }
}
