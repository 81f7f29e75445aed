/*
 * An emitter block that sits on a 3-pixel base plate and, while POWERED, adds a thin bridge strip
 * reaching out in its FACING direction. Placement sets FACING from the placer's view. The block's
 * outline and collision shapes are both built from FACING and POWERED. On the server, placing the
 * block or any neighbour change re-runs updatePower, which reads adjacent antline indicators and
 * timers and writes POWERED back into the block state. isAntlineActive reports that same POWERED
 * value to the antline system, and every emitter also gets a tile entity from the old-block
 * registry.
 */
package net.melvotia.portalmodbetterstuff.block.old;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
import net.minecraft.block.AbstractBlock;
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

public class HardLightBridgeEmitterBlockOld extends Block implements AntlineActivator, AntlineConnector {
    
    /**
     * FACING is the direction the bridge extends; the base plate always sits on the opposite side.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    public HardLightBridgeEmitterBlockOld(AbstractBlock.Properties properties) {
        super(properties);
        // Starts powered, which matches what updatePower computes when no indicator or timer is
        // next to the block.
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(FACING, Direction.NORTH)
            .func_206870_a(POWERED, true));
    }

    /**
     * Coordinates are in sixteenths of a block. The base is a 3-pixel plate against the face
     * opposite FACING. When powered, an 8-wide, half-pixel-thick strip runs from the plate to the
     * far face. For example, with NORTH the base covers z 13–16 and the bridge covers z 0–13. When
     * unpowered, the bridge stays empty, so the union is just the base.
     */
    private VoxelShape getFullShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        boolean powered = state.func_177229_b(POWERED);

        VoxelShape bridge = VoxelShapes.func_197880_a();
        VoxelShape base;

        switch (facing) {
            case UP:
                base = func_208617_a(0, 0, 0, 16, 3, 16);
                if (powered) bridge = func_208617_a(4, 3, 7.25, 12, 16, 7.75);
                break;
            case DOWN:
                base = func_208617_a(0, 13, 0, 16, 16, 16);
                if (powered) bridge = func_208617_a(4, 0, 7.25, 12, 13, 7.75);
                break;
            case SOUTH:
                base = func_208617_a(0, 0, 0, 16, 3, 3);
                if (powered) bridge = func_208617_a(4, 1.25, 3, 12, 1.75, 16);
                break;
            case EAST:
                base = func_208617_a(0, 0, 0, 16, 3, 16);
                base = func_208617_a(0, 0, 0, 3, 3, 16);
                if (powered) bridge = func_208617_a(3, 1.25, 4, 16, 1.75, 12);
                break;
            case WEST:
                base = func_208617_a(13, 0, 0, 16, 3, 16);
                if (powered) bridge = func_208617_a(0, 1.25, 4, 13, 1.75, 12);
                break;
            case NORTH:
            default:
                base = func_208617_a(0, 0, 13, 16, 3, 16);
                if (powered) bridge = func_208617_a(4, 1.25, 0, 12, 1.75, 13);
                break;
        }
        return VoxelShapes.func_197872_a(base, bridge);
    }

    /**
     * Outline and collision share one shape, so a powered emitter's strip can be both targeted and
     * stood on.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFullShape(state);
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFullShape(state);
    }

    // Powered unless an adjacent antline indicator or timer exists and none of them is activated
    private void updatePower(World world, BlockPos pos, BlockState state) {
        boolean found = false;
        boolean active = false;
        
        // All six neighbours are checked. Any registry name containing either substring counts,
        // whatever its namespace.
        for(Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            if(neighborState.func_177230_c().getRegistryName() != null) {
                String name = neighborState.func_177230_c().getRegistryName().toString();
                if(name.contains("antline_indicator") || name.contains("antline_timer")) {
                    found = true;
                    // The flag is found by matching a property named "activated", so any matched
                    // block exposing that boolean property can switch the emitter on.
                    for(Property<?> p : neighborState.func_235904_r_()) {
                        if(p.func_177701_a().equals("activated") && neighborState.func_177229_b((BooleanProperty)p)) {
                            active = true;
                        }
                    }
                }
            }
        }
        
        // For example, no indicator nearby gives powered. One adjacent timer that is not activated
        // gives unpowered. Two indicators with only one activated gives powered.
        boolean finalState = !found || active;

        // The state is only written on a real change, which avoids a redundant update. Flag 3
        // notifies neighbours and sends the new state to clients.
        if(state.func_177229_b(POWERED) != finalState) {
            world.func_180501_a(pos, state.func_206870_a(POWERED, finalState), 3);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Power is decided only on the server; clients receive it through the state update.
        if(!world.field_72995_K) {
            updatePower(world, pos, state);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Checking on placement too means an emitter put next to an inactive indicator starts
        // unpowered instead of keeping the default.
        if(!world.field_72995_K) {
            updatePower(world, pos, state);
        }
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // FACING is the opposite of the placer's nearest look direction, so the bridge extends
        // back toward the player who placed it.
        return this.func_176223_P().func_206870_a(FACING, context.func_196010_d().func_176734_d());
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    @Override
    public Direction getHorsedOn(BlockState state) {
        // Returns the base-plate side, the opposite of FACING.
        return state.func_177229_b(FACING).func_176734_d();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, POWERED);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return BlockInitOld.HARD_LIGHT_BRIDGE_EMITTER_TILE_OLD.get().func_200968_a();
    }
}
