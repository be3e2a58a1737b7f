/*
 * Fires CustomEntityEvents.FISHED after class_1536's method_6957 returns, passing the hook's owner
 * rather than the retrieved stack. Listeners receive the owner as a class_1297 and must narrow its
 * type themselves.
 */
package fox.mods.access_denied.mixin;

import fox.mods.access_denied.event.custom.CustomEntityEvents;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public class FishingHookMixin {

    /**
     * TAIL runs once the return value is set, which lets the check below read
     * cir.getReturnValue(); a return of 0 or 2 fires nothing.
     */
    @Inject(method = "method_6957(Lnet/minecraft/class_1799;)I", at = @At("TAIL"))
    private void access_denied$fished(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        // Only count retrievals that returned exactly 1
        if (cir.getReturnValue() != 1) { return; }

        class_1536 hook = (class_1536) (Object) this;
        class_1297 owner = hook.method_24921();


        CustomEntityEvents.FISHED.invoker().access_denied$fished(owner);
    }

}
