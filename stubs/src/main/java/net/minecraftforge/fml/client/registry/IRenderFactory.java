// Stand-in for Forge 36: net.minecraftforge.fml.client.registry.IRenderFactory, written from the mod's callers.
package net.minecraftforge.fml.client.registry;

import net.minecraft.entity.Entity;

public interface IRenderFactory<T extends Entity> {
}
