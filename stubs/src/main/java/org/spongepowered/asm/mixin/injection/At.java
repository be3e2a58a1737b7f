// Stand-in for SpongePowered Mixin (part of the stand-in game, not the real library).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Injection point: "HEAD" (method start) or "TAIL" (before the last return). */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
