// Stand-in for Minecraft 1.16.5: net.minecraft.block.RotatedPillarBlock, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;

public class RotatedPillarBlock extends Block {
    // AXIS
    public static final EnumProperty<Direction.Axis> field_176298_M = EnumProperty.func_177709_a("axis", Direction.Axis.class);

    public RotatedPillarBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.func_176223_P().func_206870_a(field_176298_M, Direction.Axis.Y));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176298_M);
    }

    // the pillar runs along the axis of the clicked face
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_176298_M, context.func_196000_l().func_176740_k());
    }

    // a quarter turn swaps X and Z
    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        Direction.Axis axis = state.func_177229_b(field_176298_M);
        boolean quarterTurn = rot.func_185831_a(Direction.NORTH).func_176740_k() == Direction.Axis.X;
        if (!quarterTurn || axis == Direction.Axis.Y) return state;
        return state.func_206870_a(field_176298_M, axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X);
    }
}
