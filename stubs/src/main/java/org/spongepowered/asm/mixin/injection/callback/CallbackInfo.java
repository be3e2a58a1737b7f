// Stand-in for Mixin's CallbackInfo.
package org.spongepowered.asm.mixin.injection.callback;

/** Passed to a handler injected into a void method; created by the injected code. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    /**
     * This stub has no isCancellable() or getId(), unlike Mixin's.
     */
    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Makes the target method return right after the handler (HEAD injections only). */
    public void cancel() {
        if (!cancellable) {
            throw new IllegalStateException("The callback " + name + " is not cancellable");
        }
        cancelled = true;
    }
}
