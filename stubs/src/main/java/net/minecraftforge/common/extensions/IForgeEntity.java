// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeEntity, written from the mod's callers.
package net.minecraftforge.common.extensions;

public interface IForgeEntity {
}
