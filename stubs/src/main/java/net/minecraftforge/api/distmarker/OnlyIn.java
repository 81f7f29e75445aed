// Stand-in for Forge 36: net.minecraftforge.api.distmarker.OnlyIn, written from the mod's callers.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
