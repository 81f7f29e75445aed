// Stand-in for Minecraft 1.16.5: net.minecraft.world.border.WorldBorder, written from the mod's callers.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 6.0E7D;

    public double getMinX() {
        return centerX - size / 2.0D;
    }

    public double getMaxX() {
        return centerX + size / 2.0D;
    }

    public double getMinZ() {
        return centerZ - size / 2.0D;
    }

    public double getMaxZ() {
        return centerZ + size / 2.0D;
    }

    // contains: the block's cell overlaps the area inside the border
    public boolean func_177746_a(BlockPos pos) {
        return pos.func_177958_n() + 1 > getMinX() && pos.func_177958_n() < getMaxX()
                && pos.func_177952_p() + 1 > getMinZ() && pos.func_177952_p() < getMaxZ();
    }

    public void setCenter(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getSize() {
        return size;
    }
}
