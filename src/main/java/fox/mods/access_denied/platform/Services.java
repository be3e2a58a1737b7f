/*
 * Holds one shared instance of each platform service, created when the class is first initialised
 * and exposed through the service interfaces, so callers reach every service through these
 * constants instead of building the Fabric classes themselves.
 */
package fox.mods.access_denied.platform;

import fox.mods.access_denied.platform.services.FabricCurios;
import fox.mods.access_denied.platform.services.FabricFTBQuests;
import fox.mods.access_denied.platform.services.FabricPlatformHelper;
import fox.mods.access_denied.platform.services.FabricPlatformPacket;
import fox.mods.access_denied.platform.services.FabricPlatformVariables;
import fox.mods.access_denied.platform.services.FabricTrinkets;
import fox.mods.access_denied.platform.services.IPlatformCurios;
import fox.mods.access_denied.platform.services.IPlatformFTBQuests;
import fox.mods.access_denied.platform.services.IPlatformHelper;
import fox.mods.access_denied.platform.services.IPlatformPacket;
import fox.mods.access_denied.platform.services.IPlatformTrinkets;
import fox.mods.access_denied.platform.services.IPlatformVariables;

/**
 * The Fabric implementation of each platform service.
 */
public class Services {
    /**
     * Fields are static and final, so each implementation is built once per class loader and the
     * same object goes to every caller.
     */
    public static final IPlatformHelper PLATFORM = new FabricPlatformHelper();
    public static final IPlatformVariables VARIABLES = new FabricPlatformVariables();
    public static final IPlatformPacket PACKETS = new FabricPlatformPacket();
    public static final IPlatformFTBQuests QUESTS = new FabricFTBQuests();
    public static final IPlatformTrinkets TRINKETS = new FabricTrinkets();
    public static final IPlatformCurios CURIOS = new FabricCurios();
}
