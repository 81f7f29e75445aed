/*
 * Builds a directional emitter whose outline and collision include a thin bridge plate only while
 * POWERED is true. Where field_72995_K is false, POWERED is recomputed whenever a neighbor changes
 * or the block is added. The new value comes from adjacent blocks whose registry names contain
 * antline_indicator or antline_timer. To the antline interfaces the block connects on every side
 * and counts as active exactly when powered. Every state carries a tile entity from BlockInit.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

public class HardLightBridgeEmitterBlock extends Block implements AntlineActivator, AntlineConnector {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    public HardLightBridgeEmitterBlock(Properties properties) {
        super(properties);
        // The default is facing NORTH and powered. updatePower can turn POWERED off only through
        // the neighbor and added hooks.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(POWERED, true));
    }

    /**
     * Joins a base frame chosen by facing with a bridge plate that stays empty unless powered. UP
     * and DOWN use a two-layer slab with a vertical plate at x 7.75 to 8.25. The horizontal cases
     * use a thin rim, two 6-pixel arms reaching outside the block on either side (-6 to 0 and 16
     * to 22), and a flat plate at y 1.25 to 1.75.
     */
    private VoxelShape getFullShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        boolean powered = state.func_177229_b(POWERED);
        VoxelShape base, bridge = VoxelShapes.func_197880_a();

        switch (facing) {
            case UP:
                base = VoxelShapes.func_197872_a(
                        func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
                        func_208617_a(0.0D, 1.0D, 0.0D, 16.0D, 2.0D, 16.0D)
                );
                if (powered) bridge = func_208617_a(7.75D, 2.0D, 0.0D, 8.25D, 16.0D, 16.0D);
                break;
            case DOWN:
                base = VoxelShapes.func_197872_a(
                        func_208617_a(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
                        func_208617_a(0.0D, 14.0D, 0.0D, 16.0D, 15.0D, 16.0D)
                );
                if (powered) bridge = func_208617_a(7.75D, 0.0D, 0.0D, 8.25D, 14.0D, 16.0D);
                break;
            case SOUTH:
                base = VoxelShapes.func_216384_a(
                        func_208617_a(-6.0D, 0.0D, 0.0D, 0.0D, 3.0D, 3.0D),
                        func_208617_a(16.0D, 0.0D, 0.0D, 22.0D, 3.0D, 3.0D),
                        func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 3.0D, 0.5D),
                        func_208617_a(0.0D, 1.0D, 0.5D, 16.0D, 2.0D, 1.0D)
                );
                if (powered) bridge = func_208617_a(0.0D, 1.25D, 1.0D, 16.0D, 1.75D, 15.0D);
                break;
            case EAST:
                base = VoxelShapes.func_216384_a(
                        func_208617_a(0.0D, 0.0D, -6.0D, 3.0D, 3.0D, 0.0D),
                        func_208617_a(0.0D, 0.0D, 16.0D, 3.0D, 3.0D, 22.0D),
                        func_208617_a(0.0D, 0.0D, 0.0D, 0.5D, 3.0D, 16.0D),
                        func_208617_a(0.5D, 1.0D, 0.0D, 1.0D, 2.0D, 16.0D)
                );
                if (powered) bridge = func_208617_a(1.0D, 1.25D, 0.0D, 15.0D, 1.75D, 16.0D);
                break;
            case WEST:
                base = VoxelShapes.func_216384_a(
                        func_208617_a(13.0D, 0.0D, -6.0D, 16.0D, 3.0D, 0.0D),
                        func_208617_a(13.0D, 0.0D, 16.0D, 16.0D, 3.0D, 22.0D),
                        func_208617_a(15.5D, 0.0D, 0.0D, 16.0D, 3.0D, 16.0D),
                        func_208617_a(15.0D, 1.0D, 0.0D, 15.5D, 2.0D, 16.0D)
                );
                if (powered) bridge = func_208617_a(1.0D, 1.25D, 0.0D, 15.0D, 1.75D, 16.0D);
                break;
            // Only NORTH reaches this case, since the other five directions have their own. It
            // mirrors SOUTH onto the z 13 to 16 side and uses the same bridge plate as SOUTH.
            default:
                base = VoxelShapes.func_216384_a(
                        func_208617_a(-6.0D, 0.0D, 13.0D, 0.0D, 3.0D, 16.0D),
                        func_208617_a(16.0D, 0.0D, 13.0D, 22.0D, 3.0D, 16.0D),
                        func_208617_a(0.0D, 0.0D, 15.5D, 16.0D, 3.0D, 16.0D),
                        func_208617_a(0.0D, 1.0D, 15.0D, 16.0D, 2.0D, 15.5D)
                );
                if (powered) bridge = func_208617_a(0.0D, 1.25D, 1.0D, 16.0D, 1.75D, 15.0D);
                break;
        }

        return VoxelShapes.func_197872_a(base, bridge);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The outline and the collision both come from getFullShape, so an unpowered emitter has
        // no bridge to stand on.
        return this.getFullShape(state);
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return this.getFullShape(state);
    }

    // Powered when no antline indicator/timer is adjacent, or when one of them is activated
    private void updatePower(World world, BlockPos pos, BlockState state) {
        // found marks any adjacent indicator or timer; active marks any of them whose activated
        // property is true. A neighbor with a null registry name is skipped.
        boolean found = false;
        boolean active = false;
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            if (neighborState.func_177230_c().getRegistryName() != null) {
                String name = neighborState.func_177230_c().getRegistryName().toString();
                if (name.contains("antline_indicator") || name.contains("antline_timer")) {
                    found = true;
                    // The property is matched by its name "activated" rather than by a shared
                    // constant, so any matching block that has such a property is read.
                    for (Property<?> property : neighborState.func_235904_r_()) {
                        if (property.func_177701_a().equals("activated") && neighborState.func_177229_b((BooleanProperty) property))
                            active = true;
                    }
                }
            }
        }

        // No such neighbors gives true, only inactive ones give false, and any activated one gives
        // true. Example: an inactive timer above and an activated indicator to one side set found
        // and active both to true, so the result is powered.
        boolean finalState = !found || active;

        // The state is written only on a change, so a call whose state is already correct leaves
        // the world untouched.
        if (state.func_177229_b(POWERED) != finalState)
            world.func_180501_a(pos, state.func_206870_a(POWERED, finalState), 3);
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) updatePower(world, pos, state);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.field_72995_K) updatePower(world, pos, state);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing is func_176734_d of the context's func_196010_d direction. POWERED keeps its
        // default of true until updatePower runs.
        return this.func_176223_P().func_206870_a(FACING, context.func_196010_d().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, POWERED);
    }

    /**
     * Accepts antline connections on every side, whatever the state.
     */
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    public Direction getHorsedOn(BlockState state) {
        // Returns the side opposite the stored facing.
        return state.func_177229_b(FACING).func_176734_d();
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every state has a tile entity, created from the BlockInit registry entry.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return BlockInit.HARD_LIGHT_BRIDGE_EMITTER_TILE.get().func_200968_a();
    }
}
