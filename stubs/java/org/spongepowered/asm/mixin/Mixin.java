// Stand-in for the Mixin annotations.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A plain annotation here: the stand-in's furnace implements the accessor itself. */
@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
    Class<?>[] value();
}
