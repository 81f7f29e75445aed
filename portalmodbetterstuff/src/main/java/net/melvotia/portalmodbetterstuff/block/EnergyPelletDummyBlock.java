package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Filler cell of the 2x2 pellet emitter or receiver. EnergyPelletBlock places three of these with
 * its own facing and removes them with itself; it has no item. The emitter tile ray-traces
 * against this shape, so it must match EnergyPelletBlock's panel.
 */
public class EnergyPelletDummyBlock extends DirectionalBlock {

    public EnergyPelletDummyBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_176387_N)) {
            default:
            case NORTH:
                return EnergyPelletBlock.SHAPE_NORTH;
            case SOUTH:
                return EnergyPelletBlock.SHAPE_SOUTH;
            case WEST:
                return EnergyPelletBlock.SHAPE_WEST;
            case EAST:
                return EnergyPelletBlock.SHAPE_EAST;
            case UP:
                return EnergyPelletBlock.SHAPE_UP;
            case DOWN:
                return EnergyPelletBlock.SHAPE_DOWN;
        }
    }

    /**
     * Breaking a filler cell breaks the base block, which then clears the other fillers. The
     * base is looked for where EnergyPelletBlock puts it for a dummy of this facing.
     */
    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(field_176387_N);
            for (BlockPos basePos : getBaseCandidates(pos, facing)) {
                BlockState baseState = world.func_180495_p(basePos);
                if (baseState.func_177230_c() instanceof EnergyPelletBlock && baseState.func_177229_b(field_176387_N) == facing) {
                    // Only the base drops its item, and not for a creative player.
                    world.func_175655_b(basePos, !player.func_184812_l_());
                    break;
                }
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    /**
     * The reverse of EnergyPelletBlock's dummy offsets, which use NORTH as the horizontal
     * direction for UP and DOWN: the base is one step back along each of the two grid axes.
     */
    private BlockPos[] getBaseCandidates(BlockPos pos, Direction facing) {
        Direction a;
        Direction b;
        if (facing == Direction.DOWN) {
            a = Direction.SOUTH;
            b = Direction.EAST;
        } else if (facing == Direction.UP) {
            a = Direction.NORTH;
            b = Direction.EAST;
        } else {
            a = Direction.DOWN;
            b = facing.func_176746_e();
        }
        return new BlockPos[]{pos.func_177972_a(a), pos.func_177972_a(b), pos.func_177972_a(a).func_177972_a(b)};
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }
}
