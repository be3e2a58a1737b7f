/*
 * Holds static flags for optional mod integrations, and an init step that loads dimension
 * requirements and then registers portal actions.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.action.PortalActions;

public class CommonClass
{
    public static boolean curios = false;
    public static boolean trinkets = false;
    public static boolean ftbQuests = false;

    public static void init()
    {
        DimensionRequirementsLoader.loadRequirements();
        PortalActions.register();
    }
}
