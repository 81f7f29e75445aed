// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.EntitySelectionContext, the selection context of an entity.
package net.minecraft.util.math.shapes;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

/**
 * Wraps only the entity, which DUMMY leaves null.
 */
public class EntitySelectionContext implements ISelectionContext {
    public static final ISelectionContext DUMMY = new EntitySelectionContext(null);

    @Nullable
    private final Entity entity;

    public EntitySelectionContext(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    @Override
    public Entity getEntity() {
        return entity;
    }
}
