/*
 * Hooks the start of class_1309's method_6043 to fire CustomEntityEvents.JUMP with the entity
 * before the method body runs.
 */
package fox.mods.access_denied.mixin;

import fox.mods.access_denied.event.custom.CustomEntityEvents;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class EntityJumpMixin {

    @Inject( method = "method_6043()V", at = @At("HEAD"))
    private void access_denied$jump(CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a subtype of
        // class_1309.
        class_1309 self = (class_1309)(Object) this;

        CustomEntityEvents.JUMP.invoker().access_denied$jump(self);
    }
}
