// Stand-in for Mixin's @Inject annotation.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler to call from the target method(s), each given as name plus descriptor,
 * e.g. {@code "method_6043()V"}. Only a single {@code @At("HEAD")} or {@code @At("TAIL")} is supported.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
    /**
     * Required here; Mixin gives it a default.
     */
    String[] method();

    At[] at();

    boolean cancellable() default false;
}
