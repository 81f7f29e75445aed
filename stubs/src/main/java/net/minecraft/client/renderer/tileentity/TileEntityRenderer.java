// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.tileentity.TileEntityRenderer, written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntityRenderer<T extends TileEntity> {
}
