/*
 * Intercepts a server player's dimension change at its start and cancels it when the destination
 * is disabled or the player fails its requirements. The destination id is looked up in the loaded
 * requirements map, checked, and optionally logged. On denial the player stays in place and is
 * shown a denial message. Requirement text is also shown when the dimension is not disabled and
 * notification is allowed, and then the requirement's portal action is triggered.
 */
package fox.mods.access_denied.mixin;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class PlayerTeleports {

    @Inject(
            method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void interceptDimensionChange(class_5454 dimensionTransition, CallbackInfoReturnable<class_1297> cir) {
        // Guaranteed to be a ServerPlayer
        class_3222 player = (class_3222) (Object) this;

        // The key comes from the transition's target world, so the id is the target's, for example
        // "minecraft:the_nether", lowercased to match the map keys.
        class_5321<class_1937> key = dimensionTransition.comp_2820().method_27983();
        class_2960 destinationLocation = key.method_29177();
        String destination = destinationLocation.toString().toLowerCase();

        // 1. Identify State
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(destination);
        // No entry for the destination means not disabled, leaving only the requirement checker
        // able to deny.
        boolean disabled = false;
        if (requirement != null) {
            disabled = requirement.disabled();
        }

        // Requirements are checked on every teleport attempt
        boolean failedRequirements = !DimensionRequirementChecker.passedRequirements(player, destination);
        boolean shouldNotify = PortalUtils.shouldLog(player, destination);

        // Either flag denies; when both hold, the disabled log line is chosen over the
        // requirements one.
        boolean shouldDenyAccess = disabled || failedRequirements;

        // 2. User Feedback (Logs)
        if (shouldNotify) {
            if (disabled) {
                Constants.LOG.info("Player {} denied entry to disabled dimension {}", player.method_5477().getString(), destination);
            } else if (shouldDenyAccess) {
                Constants.LOG.info("Player {} denied entry to dimension {} due to unmet requirements.", player.method_5477().getString(), destination);
            }
        }

        // 3. Take Action (Interception)
        if (shouldDenyAccess) {
            // Detach the player before cancelling the teleport
            player.method_30229();
            // Setting a return value on this cancellable HEAD injection skips the original method
            // body, and the caller receives the same player object.
            cir.setReturnValue(player);

            access_denied$deny(player, requirement, destinationLocation, disabled, shouldNotify);
        }
    }

    @Unique
    private void access_denied$deny(class_3222 player, DimensionRequirement requirement,class_2960 destinationLocation , boolean disabled, boolean shouldNotify){
        // destination is rebuilt in the same lowercased form used for the map lookup and then
        // passed to the requirement message.
        String destination = destinationLocation.toString().toLowerCase();

        // Show denial message
        DimensionRequirementChecker.showDenialMsg(player);

        // Dont show requirement info msg if its disabled
        if (!disabled){
            // Show requirements information (chat)
            if (shouldNotify) {
                DimensionRequirementChecker.showRequirementMessage(player, requirement, destination);
            }
        }
        // Trigger portal action
        PortalAction portalAction = PortalAction.fromId(requirement.portalAction());
        portalAction.trigger(player);
    }


}
