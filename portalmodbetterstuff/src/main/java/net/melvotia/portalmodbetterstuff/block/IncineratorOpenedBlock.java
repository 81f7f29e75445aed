/*
 * Models a horizontally facing incinerator with a large open-frame outline and a damaging inner
 * area. The static block builds the NORTH outline from seven boxes and derives the other three
 * facings from it with calculateRotation, so NORTH must be built first. On the server, an entity
 * whose box meets the inner fire area takes damage and is set alight.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class IncineratorOpenedBlock extends Block {
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    protected static final VoxelShape SHAPE_N;
    protected static final VoxelShape SHAPE_E;
    protected static final VoxelShape SHAPE_S;
    protected static final VoxelShape SHAPE_W;

    public IncineratorOpenedBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        Direction direction = state.func_177229_b(FACING);
        switch (direction) {
            case EAST:
                return SHAPE_E;
            case SOUTH:
                return SHAPE_S;
            case WEST:
                return SHAPE_W;
            case NORTH:
            default:
                return SHAPE_N;
        }
    }

    @Override
    public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entityIn) {
        if (!worldIn.field_72995_K) {
            // The fire area is the block space inset by 0.15 on x and z, at full height. For a
            // block at x 10, it spans x 10.15 to 10.85.
            AxisAlignedBB fireArea = new AxisAlignedBB(
                    pos.func_177958_n() + 0.15, pos.func_177956_o(), pos.func_177952_p() + 0.15,
                    pos.func_177958_n() + 0.85, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.85
            );

            if (entityIn.func_174813_aQ().func_72326_a(fireArea)) {
                // 6.0F = 3 coeurs de dégâts
                entityIn.func_70097_a(DamageSource.field_76372_a, 6.0F);

                // 3 = 3 secondes en feu
                entityIn.func_70015_d(3);
            }
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Faces opposite to the player's horizontal facing, so it faces the player.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    static {
        // Coordinates are in sixteenths. The frame reaches 6 past the block sideways and up to 26,
        // well outside one block space.
        SHAPE_N = VoxelShapes.func_216384_a(
                Block.func_208617_a( -6,  0, -3,  -3, 22, 19),
                Block.func_208617_a( 19,  0, -3,  22, 22, 19),
                Block.func_208617_a( -6,  0, 19,  22, 18, 22),
                Block.func_208617_a( -6,  0, -6,  22, 26, -3),
                Block.func_208617_a(-3.5, 0, -3, 19.5, 4, 19),
                Block.func_208617_a(  -3,  21.5, -5,  -1, 23.5, 21),
                Block.func_208617_a(  17,  21.5, -5,  19, 23.5, 21));
        SHAPE_E = calculateRotation(SHAPE_N, Direction.EAST);
        SHAPE_S = calculateRotation(SHAPE_N, Direction.SOUTH);
        SHAPE_W = calculateRotation(SHAPE_N, Direction.WEST);
    }

    /**
     * Turns the shape a quarter turn per step about the vertical axis, with steps counted in
     * horizontal index order. EAST gives (3 - 2 + 4) % 4 = 1, SOUTH gives 2 and WEST gives 3. The
     * array lets the lambda update the accumulator.
     */
    private static VoxelShape calculateRotation(VoxelShape shape, Direction direction) {
        VoxelShape[] buffer = {
                shape,
                VoxelShapes.func_197880_a()
        };
        int times = (direction.func_176736_b() - Direction.NORTH.func_176736_b() + 4)
                % 4;
        for(int i = 0; i < times; ++i) {
            // Each box maps x to 1 - z and z to x, keeping y. The NORTH box at x -6..-3, z -3..19
            // becomes x -3..19, z -6..-3.
            buffer[0].func_197755_b((x1, y1, z1, x2, y2, z2) -> {
                buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(16 *
                        (1 - z2), 16 * y1, 16 * x1, 16 * (1 - z1), 16 * y2, 16 * x2));
            });
            // The rotated shape becomes the next step's source, and the accumulator is reset.
            buffer[0] = buffer[1];
            buffer[1] = VoxelShapes.func_197880_a();
        }

        return buffer[0];
    }
}
