/*
 * A directional tube whose shapes reach into neighbouring cells and which drives entities inside
 * it along its facing. getFinalShape derives one pixel-unit box from the facing. That box serves
 * whole as the outline in func_220053_a, and as four one-pixel walls through createHollowShape for
 * func_220071_b. func_196262_a pushes an entity along the facing axis while pulling it toward a
 * centre line on the other two axes. func_180655_c scatters particles around the block.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class PneumaticTubeBlock extends DirectionalBlock {
    public PneumaticTubeBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
    }


    // Four one-pixel walls running along the given axis, leaving the tube open in the middle
    private VoxelShape createHollowShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, Direction.Axis axis) {
        // The axis passed in is the one left open, and each wall spans its full length. For Y the
        // walls sit on both x faces and both z faces, for Z on both y faces and both x faces, and
        // otherwise on both y faces and both z faces.
        if (axis == Direction.Axis.Y) {
            return VoxelShapes.func_216384_a(
                    Block.func_208617_a(minX, minY, minZ, minX + 1, maxY, maxZ),
                    Block.func_208617_a(maxX - 1, minY, minZ, maxX, maxY, maxZ),
                    Block.func_208617_a(minX, minY, minZ, maxX, maxY, minZ + 1),
                    Block.func_208617_a(minX, minY, maxZ - 1, maxX, maxY, maxZ)
            );
        } else if (axis == Direction.Axis.Z) {
            return VoxelShapes.func_216384_a(
                    Block.func_208617_a(minX, minY, minZ, maxX, minY + 1, maxZ),
                    Block.func_208617_a(minX, maxY - 1, minZ, maxX, maxY, maxZ),
                    Block.func_208617_a(minX, minY, minZ, minX + 1, maxY, maxZ),
                    Block.func_208617_a(maxX - 1, minY, minZ, maxX, maxY, maxZ)
            );
        } else {
            return VoxelShapes.func_216384_a(
                    Block.func_208617_a(minX, minY, minZ, maxX, minY + 1, maxZ),
                    Block.func_208617_a(minX, maxY - 1, minZ, maxX, maxY, maxZ),
                    Block.func_208617_a(minX, minY, minZ, maxX, maxY, minZ + 1),
                    Block.func_208617_a(minX, minY, maxZ - 1, maxX, maxY, maxZ)
            );
        }
    }


    /**
     * Works in pixels, where 16 is one block. Every facing gives a box one block long on the
     * facing axis and two blocks wide on the other two axes. DOWN, UP, SOUTH and WEST shift one
     * cross axis to −16..16, so the box extends into the neighbour on the negative side.
     */
    private VoxelShape getFinalShape(BlockState state, boolean isSelection) {
        Direction dir = state.func_177229_b(field_176387_N);

        double minX = 0.0, minY = 0.0, minZ = 0.0;
        double maxX = 16.0, maxY = 16.0, maxZ = 16.0;


        if (dir.func_176740_k() == Direction.Axis.Y) {
            maxX = 32.0;
            maxY = 16.0;
            maxZ = 32.0;
            // DOWN spans x 0..32 and z −16..16, while UP spans x −16..16 and z 0..32; y stays
            // 0..16 for both.
            if (dir == Direction.DOWN) {
                minX = 0;
                maxX = 32.0;
                minZ = -16.0;
                maxZ = 16.0;
            } else {
                minX = -16.0;
                maxX = 16.0;
                minZ = 0;
                maxZ = 32.0;
            }
        }

        else if (dir.func_176740_k() == Direction.Axis.Z) {
            maxX = 32.0;
            maxY = 32.0;
            maxZ = 16.0;
            // SOUTH yields x −16..16, y 0..32, z 0..16, whereas NORTH keeps x 0..32.
            if (dir == Direction.SOUTH) {
                minX = -16.0;
                maxX = 16.0;
            }
        }

        else if (dir.func_176740_k() == Direction.Axis.X) {
            maxX = 16.0;
            maxY = 32.0;
            maxZ = 32.0;
            if (dir == Direction.WEST) {
                minZ = -16.0;
                maxZ = 16.0;
            }
        }

        // The outline is the solid box; the other shape leaves the bore open, so entities can
        // enter and reach func_196262_a.
        if (isSelection) {
            return Block.func_208617_a(minX, minY, minZ, maxX, maxY, maxZ);
        } else {
            return createHollowShape(minX, minY, minZ, maxX, maxY, maxZ, dir.func_176740_k());
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFinalShape(state, true);
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFinalShape(state, false);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        Direction dir = state.func_177229_b(field_176387_N);
        double speed = 1.35D;

        double offsetX = 0.5D;
        double offsetZ = 0.5D;

        // These offsets place the pull centre at the midpoint of the shifted footprint from
        // getFinalShape. For example, DOWN spans x 0..2 and z −1..1 blocks, giving centre (1.0,
        // 0.0). NORTH and EAST keep 0.5 on both axes, and y is always half a block up.
        if (dir == Direction.DOWN) {
            offsetX = 1.0D;
            offsetZ = 0.0D;
        } else if (dir == Direction.UP) {
            offsetX = 0.0D;
            offsetZ = 1.0D;
        } else if (dir == Direction.SOUTH) {
            offsetX = 0.0D;
        } else if (dir == Direction.WEST) {
            offsetZ = 0.0D;
        }

        Vector3d center = new Vector3d(pos.func_177958_n() + offsetX, pos.func_177956_o() + 0.5D, pos.func_177952_p() + offsetZ);

        // Push along the facing axis, pull toward the tube center on the other axes
        double vX = dir.func_176740_k() == Direction.Axis.X ? dir.func_82601_c() * speed : (center.field_72450_a - entity.func_226277_ct_()) * 0.35D;
        double vY = dir.func_176740_k() == Direction.Axis.Y ? dir.func_96559_d() * speed : (center.field_72448_b - entity.func_226278_cu_()) * 0.35D;
        double vZ = dir.func_176740_k() == Direction.Axis.Z ? dir.func_82599_e() * speed : (center.field_72449_c - entity.func_226281_cx_()) * 0.35D;

        // All three components go to func_213293_j together, and field_70143_R is reset to 0 on
        // every call while the entity stays in the block.
        entity.func_213293_j(vX, vY, vZ);
        entity.field_70143_R = 0.0F;
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Roughly half the calls spawn a particle, placed uniformly in [pos − 0.5, pos + 1.5) on
        // each axis to cover the two-block extent, with zero velocity.
        if (rand.nextInt(2) == 0) {
            double x = pos.func_177958_n() + rand.nextDouble() * 2.0D - 0.5D;
            double y = pos.func_177956_o() + rand.nextDouble() * 2.0D - 0.5D;
            double z = pos.func_177952_p() + rand.nextDouble() * 2.0D - 0.5D;
            world.func_195594_a(ParticleTypes.field_239813_am_, x, y, z, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // The gray translated line is added before any lines the superclass appends.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.tube_info").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, tooltip, flag);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_176387_N, context.func_196010_d());
    }



    @Override
    protected void func_206840_a(StateContainer.Builder<net.minecraft.block.Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }

}
