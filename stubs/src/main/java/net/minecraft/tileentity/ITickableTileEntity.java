// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.ITickableTileEntity, written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.util.ITickable;

public interface ITickableTileEntity extends ITickable {
    // tick: the world calls it once per game tick while the tile is loaded
    void func_73660_a();
}
