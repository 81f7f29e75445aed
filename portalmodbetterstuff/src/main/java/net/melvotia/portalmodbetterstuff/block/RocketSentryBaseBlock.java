/*
 * Spawns a rocket sentry entity at this thin base block and keeps the sentry tied to it. On server
 * placement the base creates a RocketSentryEntity at its center, facing the placer's yaw, with its
 * antline activation taken from the neighbors. Each neighbor change recomputes that flag for the
 * sentries whose base position equals this block, and replacing the base with another block
 * removes them. Activation comes from checkAntlinesManually, which reads TestElementActivator
 * blocks at the positions getIndicatorPositions returns.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.ArrayList;
import java.util.List;

import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorActivated;
import net.portalmod.common.sorted.antline.indicator.TestElementActivator;

public class RocketSentryBaseBlock extends Block implements IndicatorActivated {

    public RocketSentryBaseBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f)
                .func_200943_b(3.5f)
                .func_200947_a(SoundType.field_185852_e)
                .func_226896_b_());
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, net.minecraft.world.IBlockReader world, BlockPos pos, net.minecraft.util.math.shapes.ISelectionContext context) {
        // A 2.25-pixel slab over the whole footprint, so the base sits flat under its sentry.
        return Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 2.25D, 16.0D);
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, net.minecraft.entity.LivingEntity placer, net.minecraft.item.ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
        if (!worldIn.field_72995_K) {
            // If creation returns null, no sentry spawns and placement still succeeds.
            RocketSentryEntity sentry = EntityInit.ROCKET_SENTRY.get().func_200721_a(worldIn);
            if (sentry != null) {
                // Centered in x and z at the block's own height. Yaw comes from the placer, or is
                // 0 when there is no placer.
                sentry.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, placer != null ? placer.field_70177_z : 0.0F, 0.0F);

                boolean isActive = checkAntlinesManually(worldIn, state, pos);
                sentry.setActivatedByAntline(isActive);
                worldIn.func_217376_c(sentry);
            }
        }
    }

    /**
     * Five positions, one for every neighbor except the block above, so indicators below and on
     * the four sides are checked.
     */
    @Override
    public List<BlockPos> getIndicatorPositions(BlockState blockState, World world, BlockPos blockPos) {
        List<BlockPos> positions = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            if (direction != Direction.UP) {
                positions.add(blockPos.func_177972_a(direction));
            }
        }
        return positions;
    }

    @Override
    public void func_220069_a(BlockState stateIn, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(stateIn, worldIn, pos, blockIn, fromPos, isMoving);
        if (!worldIn.field_72995_K) {
            boolean isActive = checkAntlinesManually(worldIn, stateIn, pos);

            // Buscamos las torretas sobre la base, en una caja ampliada hacia abajo
            AxisAlignedBB baseBox = new AxisAlignedBB(pos).func_186662_g(0.1).func_72321_a(0.0, -2.5D, 0.0);
            // The box spans from pos.y - 2.6 to pos.y + 1.1 and reaches 0.1 past the block in x
            // and z, so it covers a sentry spawned at the base's height; only this base's own
            // sentry is updated, not one of a base just below.
            List<RocketSentryEntity> sentries = worldIn.func_217357_a(RocketSentryEntity.class, baseBox);

            for (RocketSentryEntity sentry : sentries) {
                // The search box can reach sentries belonging to nearby bases, so only those whose
                // recorded base is this pos are updated.
                if (!pos.equals(sentry.getBasePos())) continue;
                sentry.setActivatedByAntline(isActive);
                sentry.field_70160_al = true;
            }
        }
    }

    /**
     * Active when there is no TestElementActivator neighbor, when all of them are active, or when
     * the base itself is powered. Example: two activators with one active on an unpowered base
     * gives false.
     */
    private boolean checkAntlinesManually(World world, BlockState state, BlockPos pos) {
        List<BlockPos> indicators = getIndicatorPositions(state, world, pos);
        int max = 0;
        int current = 0;

        for (BlockPos i : indicators) {
            BlockState indicatorState = world.func_180495_p(i);
            Block b = indicatorState.func_177230_c();
            if (b instanceof TestElementActivator) {
                max++;
                if (((TestElementActivator) b).isActive(indicatorState)) current++;
            }
        }

        return max == 0 || current >= max || world.func_175640_z(pos);
    }

    /**
     * Runs only when the block type changes, so a state change of this same block keeps its
     * sentry. Removal happens on the server only, before the parent handling.
     */
    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos,
                              BlockState newState, boolean isMoving) {
        if (!worldIn.field_72995_K) {
            // Al quitar la base se eliminan las torretas que tenía encima
            if (state.func_177230_c() != newState.func_177230_c()) {
                AxisAlignedBB baseBox = new AxisAlignedBB(pos).func_186662_g(0.1).func_72321_a(0.0, -2.5D, 0.0);
                List<RocketSentryEntity> sentries = worldIn.func_217357_a(RocketSentryEntity.class, baseBox);
                for (RocketSentryEntity s : sentries) {
                    if (pos.equals(s.getBasePos())) s.func_70106_y();
                }
            }
        }
        super.func_196243_a(state, worldIn, pos, newState, isMoving);
    }
}
