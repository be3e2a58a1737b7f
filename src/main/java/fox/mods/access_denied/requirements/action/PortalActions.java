/*
 * Holds the four built-in actions, with ids 0 to 3. Constructing them at class initialization is
 * what fills PortalAction's registry.
 */
package fox.mods.access_denied.requirements.action;

import fox.mods.access_denied.requirements.action.actions.BreakAndPushBackPortalAction;
import fox.mods.access_denied.requirements.action.actions.BreakPortalAction;
import fox.mods.access_denied.requirements.action.actions.DoNothingPortalAction;
import fox.mods.access_denied.requirements.action.actions.PushBackPortalAction;

public class PortalActions {
    public static final PortalAction DO_NOTHING = new DoNothingPortalAction();
    public static final PortalAction BREAK = new BreakPortalAction();
    public static final PortalAction PUSHBACK = new PushBackPortalAction();
    public static final PortalAction BREAK_AND_PUSHBACK = new BreakAndPushBackPortalAction();


    /**
     * Has no body, but calling it still forces this class to initialize, which constructs and
     * registers the four actions.
     */
    public static void register() {}
}
