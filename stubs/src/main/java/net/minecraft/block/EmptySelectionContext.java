// Stand-in for Minecraft 1.16.5: the selection context used when no entity asks (ISelectionContext.dummy()).
package net.minecraft.block;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.shapes.ISelectionContext;

final class EmptySelectionContext implements ISelectionContext {
    static final EmptySelectionContext INSTANCE = new EmptySelectionContext();

    private EmptySelectionContext() {
    }

    @Override
    public Entity getEntity() {
        return null;
    }
}
