// Stand-in for Mixin's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

/** Passed to a handler injected into a method returning R; created by the injected code. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    public CallbackInfoReturnable(String name, boolean cancellable, R value) {
        super(name, cancellable);
        this.returnValue = value;
    }

    /** Cancels the callback (so it must be cancellable) and sets the value the target method returns. */
    public void setReturnValue(R value) {
        cancel();
        this.returnValue = value;
    }

    /**
     * Mixin's also has primitive getters such as getReturnValueI.
     */
    public R getReturnValue() {
        return returnValue;
    }
}
