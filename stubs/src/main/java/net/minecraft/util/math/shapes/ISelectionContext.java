// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.ISelectionContext, written from the mod's callers.
package net.minecraft.util.math.shapes;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

public interface ISelectionContext {
    // the entity asking, or null for the dummy context
    @Nullable
    Entity getEntity();

    // dummy
    static ISelectionContext func_216377_a() {
        return EntitySelectionContext.DUMMY;
    }

    // forEntity
    static ISelectionContext func_216374_a(Entity entity) {
        return new EntitySelectionContext(entity);
    }
}
