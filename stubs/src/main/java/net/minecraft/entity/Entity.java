// Stand-in for Minecraft 1.16.5: net.minecraft.entity.Entity, written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.util.INameable;
import net.minecraftforge.common.extensions.IForgeEntity;

public abstract class Entity implements INameable, IForgeEntity {
}
