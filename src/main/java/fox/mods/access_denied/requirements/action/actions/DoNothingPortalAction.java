/*
 * Action under id 0 that keeps the base no-op trigger and serves as fromId's fallback.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;

public class DoNothingPortalAction extends PortalAction {
    public DoNothingPortalAction() {
        super(0);
    }
}
