/*
 * Implements a two-block-tall fizzler emitter whose base is placed with an extension block
 * directly above it. The emitter turns itself on or off from adjacent antline indicators or
 * timers. When enabled, it scans along its facing for a matching emitter that faces back. The
 * CONNECTED flag on both ends and on their extensions mirrors whether such a pair exists, and the
 * beam length is handed to each end's tile entity. Placement, neighbour changes, removal and
 * player breaking all route back through the indicator check or directly disconnect the partner,
 * so the pair's state stays consistent.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.tileentity.DeathFizzlerTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class DeathFizzlerBlock extends HorizontalBlock {
    /**
     * FACING is the horizontal facing property, used both for the shape choice and as the scan
     * direction for partner emitters.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final BooleanProperty CONNECTED = BooleanProperty.func_177716_a("connected");
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;

    public DeathFizzlerBlock(AbstractBlock.Properties properties) {
        super(properties);
        // A newly created block defaults to facing north, not connected, and enabled, so an
        // emitter with no indicators nearby is active.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(CONNECTED, false)
                .func_206870_a(ENABLED, true));
    }

    /**
     * Each facing has its own union of boxes in sixteenths of a block, and BASE_S, BASE_E and
     * BASE_W lay the same parts out for their direction. Choosing a precomputed shape avoids
     * rotating boxes at runtime.
     */
    private static final VoxelShape BASE_N = VoxelShapes.func_216384_a(
            Block.func_208617_a(6.5, 1, 11.5, 9.5, 16, 14.5),
            Block.func_208617_a(3, 0, 15, 6, 16, 16),
            Block.func_208617_a(5, 0, 13, 6, 16, 15),
            Block.func_208617_a(10, 0, 15, 13, 16, 16),
            Block.func_208617_a(10, 0, 13, 11, 16, 15),
            Block.func_208617_a(8, 1, 0, 8, 16, 12),
            Block.func_208617_a(8, 0, 0, 8, 1, 14)); 

    private static final VoxelShape BASE_S = VoxelShapes.func_216384_a(
            Block.func_208617_a(6.5, 1, 1.5, 9.5, 16, 4.5),
            Block.func_208617_a(10, 0, 0, 13, 16, 1),
            Block.func_208617_a(10, 0, 1, 11, 16, 3),
            Block.func_208617_a(3, 0, 0, 6, 16, 1),
            Block.func_208617_a(5, 0, 1, 6, 16, 3),
            Block.func_208617_a(8, 1, 4, 8, 16, 16),
            Block.func_208617_a(8, 0, 2, 8, 1, 16));

    private static final VoxelShape BASE_E = VoxelShapes.func_216384_a(
            Block.func_208617_a(1.5, 1, 6.5, 4.5, 16, 9.5),
            Block.func_208617_a(0, 0, 3, 1, 16, 6),
            Block.func_208617_a(1, 0, 5, 3, 16, 6),
            Block.func_208617_a(0, 0, 10, 1, 16, 13),
            Block.func_208617_a(1, 0, 10, 3, 16, 11),
            Block.func_208617_a(4, 1, 8, 16, 16, 8),
            Block.func_208617_a(2, 0, 8, 16, 1, 8));

    private static final VoxelShape BASE_W = VoxelShapes.func_216384_a(
            Block.func_208617_a(11.5, 1, 6.5, 14.5, 16, 9.5),
            Block.func_208617_a(15, 0, 10, 16, 16, 13),
            Block.func_208617_a(13, 0, 10, 15, 16, 11),
            Block.func_208617_a(15, 0, 3, 16, 16, 6),
            Block.func_208617_a(13, 0, 5, 15, 16, 6),
            Block.func_208617_a(0, 1, 8, 12, 16, 8),
            Block.func_208617_a(0, 0, 8, 14, 1, 8));

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction dir = state.func_177229_b(FACING);
        switch (dir) {
            case SOUTH:
                return BASE_S;
            case EAST:
                return BASE_E;
            case WEST:
                return BASE_W;
            case NORTH:
            // NORTH shares the default branch, so any facing not listed falls back to the north
            // shape.
            default:
                return BASE_N;
        }
    }

    /**
     * The sound is looked up in the registry on every call, and if no event is registered under
     * this name nothing plays.
     */
    private void playActivateSound(World world, BlockPos pos) {
        ResourceLocation soundLoc = new ResourceLocation("portalmodbetterstuff", "death_fizzler_activate");        
        SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(soundLoc);
        if (event != null) {
            world.func_184133_a(null, pos, event, SoundCategory.BLOCKS, 0.6F, 1.0F);
        }
    }

    // Applies the connection state to this block and its upper extension, and passes the beam length to the tile entity
    private void updateFizzlerState(World world, BlockPos pos, BlockState state, boolean connected, int distance) {
        // The state is only written when CONNECTED really changes, which avoids needless block
        // updates. The sound plays only on the change to connected and only off the client side.
        boolean hasChanged = state.func_177229_b(CONNECTED) != connected;
        if (hasChanged) {
            world.func_180501_a(pos, state.func_206870_a(CONNECTED, connected), 3);
            if (connected && !world.field_72995_K) {
                playActivateSound(world, pos);
            }
        }
        
        // The extension above copies the CONNECTED value, but only if the block there is actually
        // the extension; any other block is left untouched.
        BlockPos extPos = pos.func_177984_a();
        BlockState extState = world.func_180495_p(extPos);
        if (extState.func_177230_c() == BlockInit.DEATH_FIZZLER_EXT.get()) {
            if (extState.func_177229_b(CONNECTED) != connected) {
                world.func_180501_a(extPos, extState.func_206870_a(CONNECTED, connected), 3);
            }
        }

        // The distance is passed on every call, including 0 when disconnected, so the tile entity
        // always holds the latest beam length.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof DeathFizzlerTileEntity) {
            ((DeathFizzlerTileEntity) te).setDistance(distance);
        }
    }

    // Enabled unless an adjacent antline indicator or timer exists and none of them is activated
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        // hasSpecificIndicator records whether any indicator or timer was found, and
        // indicatorActive records whether at least one of them is on.
        boolean hasSpecificIndicator = false;
        boolean indicatorActive = false;

        // All six directions are checked, so indicators above or below the emitter count too.
        for (Direction dir : Direction.values()) {
            BlockPos offset = pos.func_177972_a(dir);
            BlockState offsetState = world.func_180495_p(offset);
            
            Block block = offsetState.func_177230_c();
            // A block without a registry name maps to a blank string, which matches neither
            // indicator name.
            String registryName = block.getRegistryName() != null ? block.getRegistryName().toString() : "";
            
            if (registryName.equals("portalmod:antline_indicator") || registryName.equals("portalmod:antline_timer")) {
                hasSpecificIndicator = true;
                BooleanProperty activeProp = null;
                // The "activated" property is found by name and type among the neighbour's
                // properties, so no compile-time reference to the other mod's classes is needed.
                for (Property<?> p : offsetState.func_235904_r_()) {
                    if (p.func_177701_a().equals("activated") && p instanceof BooleanProperty) {
                        activeProp = (BooleanProperty) p;
                        break;
                    }
                }

                // An indicator without a boolean "activated" property counts as off. Finding one
                // active indicator ends the loop early.
                if (activeProp != null && offsetState.func_177229_b(activeProp)) {
                    indicatorActive = true;
                    break; 
                }
            }
        }

        // With no indicator nearby, the result is true. With two indicators that are both off, it
        // is false. With one off and one on, it is true.
        boolean enabled = !hasSpecificIndicator || indicatorActive;

        if (state.func_177229_b(ENABLED) != enabled) {
            // The local state is replaced so that tryConnect reads the new ENABLED value instead
            // of the one passed in.
            state = state.func_206870_a(ENABLED, enabled);
            world.func_180501_a(pos, state, 3);
        }
        
        tryConnect(world, pos, state);
    }

    // Looks along the facing direction for an enabled fizzler facing back, stopping at solid blocks
    private void tryConnect(World world, BlockPos pos, BlockState state) {
        // A disabled emitter drops its own connection with distance 0. The emitter it faced is
        // left to its own update.
        if (!state.func_177229_b(ENABLED)) {
            updateFizzlerState(world, pos, state, false, 0);
            return;
        }

        Direction facing = state.func_177229_b(FACING);
        int searchDistance = DeathFizzlerTileEntity.MAX_DISTANCE; 
        
        int connectionDistance = 0;
        BlockPos targetPos = null;

        // The scan covers positions 1 to MAX_DISTANCE. For example, a partner 5 blocks ahead gives
        // connectionDistance 5.
        for (int i = 1; i <= searchDistance; i++) {
            BlockPos checkPos = pos.func_177967_a(facing, i);
            BlockState checkState = world.func_180495_p(checkPos);

            // The first emitter met ends the scan in every case. It only counts as a partner if it
            // is enabled and faces exactly the opposite way.
            if (checkState.func_177230_c() == this) {
                if (checkState.func_177229_b(ENABLED)) {
                    Direction otherFacing = checkState.func_177229_b(FACING);
                    if (otherFacing == facing.func_176734_d()) {
                        targetPos = checkPos;
                        connectionDistance = i;
                    }
                }
                break;
            }

            // Non-air blocks that pass this solidity check stop the beam, except for extension
            // blocks, which are allowed in the path.
            if (!checkState.func_196958_f() && 
                checkState.func_215686_e(world, checkPos) && 
                checkState.func_177230_c() != BlockInit.DEATH_FIZZLER_EXT.get()) {
                break;
            }
        }

        // Zero means no partner was found, and then this emitter is set to disconnected.
        boolean connect = connectionDistance > 0;
        updateFizzlerState(world, pos, state, connect, connectionDistance);
        
        // The partner is only rewritten when its CONNECTED flag differs, so a partner that is
        // already connected keeps the distance it had.
        if (targetPos != null) {
            BlockState targetState = world.func_180495_p(targetPos);
            if (targetState.func_177229_b(CONNECTED) != connect) {
                updateFizzlerState(world, targetPos, targetState, connect, connectionDistance);
            }
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // The tooltip shows two translated lines, both in gray.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.death_fizzler_use")
                .func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.death_fizzler_utility")
                .func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every emitter carries a DeathFizzlerTileEntity, which receives the beam length from
        // updateFizzlerState.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new DeathFizzlerTileEntity();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // After the inherited handling, the extension is placed above with the same facing and
        // disconnected. The check that follows sets ENABLED and tries to connect. Room above was
        // already verified when the placement state was chosen.
        super.func_180633_a(world, pos, state, placer, stack);
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(FACING);
            BlockPos extPos = pos.func_177984_a();
            
            world.func_180501_a(extPos, BlockInit.DEATH_FIZZLER_EXT.get().func_176223_P()
                    .func_206870_a(FACING, facing)
                    .func_206870_a(CONNECTED, false), 3);
            
            checkIndicators(world, pos, state);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, blockIn, fromPos, isMoving);
        if (!world.field_72995_K) {
            // The emitter re-evaluates itself first and then asks the partner to re-evaluate, so
            // both ends see the change.
            checkIndicators(world, pos, state);
            propagateUpdate(world, pos, state);
        }
    }

    // Re-evaluates the first fizzler in the facing direction if it faces back towards this one
    private void propagateUpdate(World world, BlockPos pos, BlockState state) {
        // Unlike tryConnect, this scan neither stops at solid blocks nor checks ENABLED. It only
        // finds the first emitter ahead and, if it faces back, runs that emitter's full indicator
        // check.
        Direction facing = state.func_177229_b(FACING);
        for (int i = 1; i <= DeathFizzlerTileEntity.MAX_DISTANCE; i++) {
            BlockPos checkPos = pos.func_177967_a(facing, i);
            BlockState checkState = world.func_180495_p(checkPos);
            if (checkState.func_177230_c() == this) {
                if (checkState.func_177229_b(FACING) == facing.func_176734_d()) {
                    checkIndicators(world, checkPos, checkState);
                }
                break;
            }
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // The disconnect runs only when the block is replaced by a different block, not when just
        // its state changes. This way the CONNECTED and ENABLED writes made by this class do not
        // trigger it.
        if (!world.field_72995_K && !state.func_203425_a(newState.func_177230_c())) {
            Direction facing = state.func_177229_b(FACING);
            for (int i = 1; i <= DeathFizzlerTileEntity.MAX_DISTANCE; i++) {
                BlockPos checkPos = pos.func_177967_a(facing, i);
                BlockState checkState = world.func_180495_p(checkPos);
                if (checkState.func_177230_c() == this) {
                    if (checkState.func_177229_b(FACING) == facing.func_176734_d()) {
                        // The facing-back emitter ahead is set to disconnected with distance 0 and
                        // is not re-evaluated. The scan does not stop at solid blocks.
                        updateFizzlerState(world, checkPos, checkState, false, 0);
                    }
                    break;
                }
            }
        }
        // The inherited removal runs after the partner has been disconnected.
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            BlockPos extPos = pos.func_177984_a();
            // Breaking the base also breaks the extension above, with drops suppressed for
            // creative players.
            if (world.func_180495_p(extPos).func_177230_c() == BlockInit.DEATH_FIZZLER_EXT.get()) {
                world.func_175655_b(extPos, !player.func_184812_l_());
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        // Placement needs one free height level above the clicked position and a block above that
        // this placement may replace. Otherwise null refuses the placement.
        if (pos.func_177956_o() < world.func_217301_I() - 1 && world.func_180495_p(pos.func_177984_a()).func_196953_a(context)) {
            // The emitter faces opposite to the player's horizontal direction, so its front points
            // back at the player.
            Direction dir = context.func_195992_f().func_176734_d();
            return this.func_176223_P().func_206870_a(FACING, dir).func_206870_a(CONNECTED, false).func_206870_a(ENABLED, true);
        }
        return null;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, or setting them on a state fails.
        builder.func_206894_a(FACING, CONNECTED, ENABLED);
    }
}
