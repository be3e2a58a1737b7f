// Stand-in for Mixin's @Mixin annotation.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a mixin class; {@code value} names the target classes. Read by the MixinAgent. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
    /**
     * Required here; Mixin gives it an empty default.
     */
    Class<?>[] value();
}
