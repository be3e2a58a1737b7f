// Stand-in for Mixin's @At injection point.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Injection point: "HEAD" (method start) or "TAIL" (before the last return). */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
