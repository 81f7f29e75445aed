// Stand-in for Minecraft 1.16.5: net.minecraft.util.INameable, written from the mod's callers.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public interface INameable {
    // getName (implementers give their real name; this fallback names the class)
    default ITextComponent func_200200_C_() {
        return new StringTextComponent(getClass().getSimpleName());
    }

    // hasCustomName
    default boolean func_145818_k_() {
        return func_200201_e() != null;
    }

    // getCustomName
    @Nullable
    default ITextComponent func_200201_e() {
        return null;
    }
}
