// Stand-in for the JEI API (mezz.jei.api), written from the mod's callers.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface JeiPlugin {}
