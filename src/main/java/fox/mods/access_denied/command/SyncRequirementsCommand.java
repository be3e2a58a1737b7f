/*
 * Adds a sync-requirements command through Fabric's command registration callback, offered only to
 * sources passing method_9259(4). Running it reloads requirements through
 * DimensionRequirementsLoader, logs the invoking player's name and shows that player a green
 * confirmation. It only has an effect when a class_1657 entity runs it.
 */
package fox.mods.access_denied.command;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class SyncRequirementsCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("sync-requirements")
                .requires(source -> source.method_9259(4))
                .executes(ctx -> {
                    class_2168 source = ctx.getSource();
                    class_1297 entity = source.method_9228();
                    // A source with no entity, or a non-class_1657 entity, skips the reload and
                    // gets no message.
                    if (entity instanceof class_1657 player) {
                        DimensionRequirementsLoader.loadRequirements();
                        Constants.LOG.info("Loaded all requirements as requested by {}", player.method_5477().getString());
                        player.method_7353(class_2561.method_43470("Loaded all requirements!").method_27692(class_124.field_1060), true);

                    }
                    // Both branches return 0.
                    return 0;
                })));

    }

}
