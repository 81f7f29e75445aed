// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.TileEntity, written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraftforge.common.extensions.IForgeTileEntity;

public abstract class TileEntity implements IForgeTileEntity {
}
