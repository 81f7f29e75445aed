// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.TileEntityType, written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    public static final class Builder<T extends TileEntity> {
    }
}
