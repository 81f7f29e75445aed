// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.VoxelShapes, written from the mod's callers.
package net.minecraft.util.math.shapes;

public class VoxelShapes {
    public interface ILineConsumer {
    }
}
