/*
 * Base for numbered actions run on a class_3222 player: each instance registers itself under its
 * id when constructed, and fromId looks it up.
 */
package fox.mods.access_denied.requirements.action;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;

public abstract class PortalAction {

    private static final Map<Integer, PortalAction> REGISTRY = new HashMap<>();

    private final int id;

    public PortalAction(int id) {
        this.id = id;
        REGISTRY.put(id, this);
    }

    public int getId() {
        return this.id;
    }

    public static PortalAction fromId(int id) {
        // Evaluating PortalActions.DO_NOTHING initializes PortalActions first, which registers all
        // four built-ins, so lookups never miss them. Unknown ids such as 7 fall back to
        // DO_NOTHING.
        return REGISTRY.getOrDefault(id, PortalActions.DO_NOTHING);
    }

    public void trigger(class_3222 player) {}
}
