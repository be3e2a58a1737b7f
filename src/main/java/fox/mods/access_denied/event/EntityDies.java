/*
 * On every living entity death, updates the attached PLAYER_VARIABLES of the players involved. A
 * dead class_1657 gains a death. A class_1657 killer gains a playerKills or mobKills point, chosen
 * by the victim's type. For non-player victims, the killer's mobBounties tally for the victim's
 * entity-type id rises by one. Each changed record is synced right after it changes.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.ModVariables;

import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EntityDies {

    public static void register() {

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_1657) {
                if (entity == null)
                    return;
                entity.getAttached(ModVariables.PLAYER_VARIABLES).deaths += 1;
                entity.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(entity);
            }
            {
                // With no killer the lambda returns here, which also skips the bounty step below;
                // the victim's death was already counted above.
                class_1297 killer = damageSource.method_5529();
                if (killer == null)
                    return;
                if (killer instanceof class_1657) {
                    // A class_1657 victim counts as a player kill; any other victim counts as a
                    // mob kill.
                    if (entity instanceof class_1657) {
                        killer.getAttached(ModVariables.PLAYER_VARIABLES).playerKills += 1;
                        killer.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(killer);
                    } else {
                        killer.getAttached(ModVariables.PLAYER_VARIABLES).mobKills += 1;
                        killer.getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(killer);
                    }
                }
            }

            if (!(entity instanceof class_1657) && damageSource.method_5529() instanceof class_1657) {
                Map<String, Integer> mobBounties = (damageSource.method_5529().getAttached(ModVariables.PLAYER_VARIABLES)).mobBounties;
                class_1299<?> entityType = entity.method_5864();
                class_2960 resLoc = class_7923.field_41177.method_10221(entityType);
                String mobId = resLoc.toString(); // verwende resLoc, das nicht null sein sollte
                int currentCount = mobBounties.getOrDefault(mobId, 0);
                // A first kill of a type stores 1, and the next kill of that type stores 2.
                mobBounties.put(mobId, currentCount + 1);
                damageSource.method_5529().getAttached(ModVariables.PLAYER_VARIABLES).syncPlayerVariables(damageSource.method_5529());
            }
        });

    }
}
