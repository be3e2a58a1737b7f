package fox.mods.access_denied.mixin;

import fox.mods.access_denied.event.custom.CustomPlayerBlockPlaceEvents;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class BlockPlacementMixin {

    /**
     * Injected at TAIL, so listeners run only once the item was used and only when it placed its
     * block. State and block entity are read at the context position as they are after placement.
     */
    @Inject(method = "method_7884(Lnet/minecraft/class_1838;)Lnet/minecraft/class_1269;", at = @At("TAIL"))
    private void access_denied$afterBlockPlaced(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        if (!cir.getReturnValue().method_23665()) return;

        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();
        class_2680 state = context.method_8045().method_8320(pos);
        class_2586 blockEntity = context.method_8045().method_8321(pos);

        CustomPlayerBlockPlaceEvents.AFTER.invoker().access_denied$afterBlockPlaced(world, player, pos, state, blockEntity);
    }

}
