/*
 * Mod id, display name, and a logger named after the display name.
 */
package fox.mods.access_denied;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants
{
    public static final String MOD_ID = "access_denied";
    public static final String MOD_NAME = "Access Denied";
    public static final Logger LOG = LoggerFactory.getLogger(Constants.MOD_NAME);
}
