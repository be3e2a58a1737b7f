// Stand-in for Mixin's @Unique annotation.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a mixin method that is copied as-is into the target class. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Unique {
}
