/*
 * Catches non-player entities passing through the block and holds them hanging just below it,
 * using a GRABBED state flag and a repeating scheduled tick. The collision shape is empty, so
 * entities move into the block and trigger the collision callback. The first contact locks the
 * entity and sets GRABBED. Later contacts only re-lock an entity that stays near the block's
 * vertical centre line. Once placed, a check runs every 5 ticks and clears GRABBED when no entity
 * remains in the selection box grown by 0.8 blocks.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class ClawsBlock extends Block {
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final BooleanProperty GRABBED = BooleanProperty.func_177716_a("grabbed");

    /**
     * Selection box inset one pixel on each horizontal side at full height; the tick also uses its
     * bounds as the search area.
     */
    protected static final VoxelShape SELECTION_SHAPE = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D);

    public ClawsBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(GRABBED, false));
    }

    /**
     * An empty collision shape lets entities enter the block space, which is what makes the
     * collision callback fire.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SELECTION_SHAPE;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Players are skipped entirely and are never grabbed.
        if (entity instanceof PlayerEntity) return;

        if (state.func_177229_b(GRABBED)) {
            // While holding, only entities whose squared horizontal distance to the block centre
            // is under 0.5 are pulled back; the y argument is the entity's own height, so vertical
            // offset adds nothing. Example: 0.6 blocks off centre gives 0.36 and locks, 0.8 gives
            // 0.64 and is ignored.
            if (entity.func_70092_e(pos.func_177958_n() + 0.5, entity.func_226278_cu_(), pos.func_177952_p() + 0.5) < 0.5) {
                lockEntity(entity, pos);
            }
            return;
        }

        // First contact while free: lock the entity, then set GRABBED and notify clients of the
        // change.
        lockEntity(entity, pos);
        world.func_180501_a(pos, state.func_206870_a(GRABBED, true), 3);
        world.func_184138_a(pos, state, state.func_206870_a(GRABBED, true), 3);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.claws_use").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Pins the entity centred on x and z one block below the block's base, or 0.75 below for
     * entity types whose registry path contains "turret"; clearing motion and fall distance keeps
     * it from drifting or building up fall damage.
     */
    private void lockEntity(Entity entity, BlockPos pos) {
        double y = 1.0D;
        ResourceLocation regName = entity.func_200600_R().getRegistryName();

        if (regName != null && regName.func_110623_a().contains("turret")) {
            y = 0.75D;
        }

        entity.func_213293_j(0, 0, 0);
        entity.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() - y, pos.func_177952_p() + 0.5);
        entity.field_70143_R = 0;
    }

    /**
     * Releases GRABBED once no entity of any kind, players included, overlaps the search area: x
     * and z from -0.7375 to 1.7375 and y from -0.8 to 1.8 relative to the block corner, which
     * reaches down to an entity hung one block below.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if (state.func_177229_b(GRABBED)) {
            if (world.func_217357_a(Entity.class, SELECTION_SHAPE.func_197752_a().func_186670_a(pos).func_186662_g(0.8D)).isEmpty()) {
                world.func_180501_a(pos, state.func_206870_a(GRABBED, false), 3);
                world.func_184138_a(pos, state, state.func_206870_a(GRABBED, false), 3);
            }
        }
        // Always reschedules, so the check repeats every 5 ticks for as long as the block remains.
        world.func_205220_G_().func_205360_a(pos, this, 5);
    }

    /**
     * Starts the 5-tick check cycle as soon as the block is added to the world.
     */
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        world.func_205220_G_().func_205360_a(pos, this, 5);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, GRABBED);
    }

    /**
     * Placement faces the block toward the player and starts it ungrabbed.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P()
                .func_206870_a(FACING, context.func_195992_f().func_176734_d())
                .func_206870_a(GRABBED, false);
    }
}
