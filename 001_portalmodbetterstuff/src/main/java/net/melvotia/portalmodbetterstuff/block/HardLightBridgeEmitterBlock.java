/*
 * Drives a six-way facing emitter whose POWERED state adds or removes a thin bridge part in its
 * own shape; the block also acts as an antline activator and connector. On the server, placement
 * and each neighbour change call updatePower, which reads the six adjacent blocks and writes
 * POWERED back only when it differs. Both the outline and the collision shape come from
 * getFullShape, so the bridge part is solid and targetable only while powered. Each emitter also
 * carries a tile entity made from a registered type.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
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

public class HardLightBridgeEmitterBlock extends Block implements AntlineActivator, AntlineConnector {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    public HardLightBridgeEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Starting powered matches what updatePower gives when no antline indicator or timer is
        // adjacent.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(POWERED, true));
    }

    /**
     * Builds the shape in sixteenths as a base against one face, unioned with a bridge part that
     * stays empty unless POWERED. For horizontal facings, the base has two arms reaching six
     * sixteenths past two opposite sides, and the bridge is a plate from 1.25 to 1.75 high. For UP
     * and DOWN, the base is a two-layer full-width plate and the bridge is a vertical plane at x
     * 7.75 to 8.25.
     */
    private VoxelShape getFullShape(BlockState state) {
        Direction facing = state.func_177229_b(FACING);
        boolean powered = state.func_177229_b(POWERED);
        VoxelShape emitter;
        VoxelShape bridge = VoxelShapes.func_197880_a();
        switch (facing) {
            case UP:
                emitter = VoxelShapes.func_197872_a(
                        Block.func_208617_a( 0,  0,  0, 16,  1, 16),
                        Block.func_208617_a( 0,  1,  0, 16,  2, 16)
                );
                if (powered) {
                    bridge = Block.func_208617_a(7.75,  2,  0,  8.25, 16, 16);
                }
                break;
            case DOWN:
                emitter = VoxelShapes.func_197872_a(
                        Block.func_208617_a( 0, 15,  0, 16, 16, 16),
                        Block.func_208617_a( 0, 14,  0, 16, 15, 16)
                );
                if (powered) {
                    bridge = Block.func_208617_a(7.75,  0,  0,  8.25, 14, 16);
                }
                break;
            case SOUTH:
                emitter = VoxelShapes.func_216384_a(
                        Block.func_208617_a(-6,  0,   0,  0,  3,  3),
                        Block.func_208617_a(16,  0,   0, 22,  3,  3),
                        Block.func_208617_a( 0,  0,   0, 16,  3, 0.5),
                        Block.func_208617_a( 0,  1, 0.5, 16,  2, 1));
                if (powered) {
                    bridge = Block.func_208617_a(0, 1.25,   1, 16, 1.75, 15);
                }
                break;
            case EAST:
                emitter = VoxelShapes.func_216384_a(
                        Block.func_208617_a(  0,  0,  -6,  3,  3,  0),
                        Block.func_208617_a(  0,  0,  16,  3,  3, 22),
                        Block.func_208617_a(  0,  0,   0,0.5,  3, 16),
                        Block.func_208617_a(0.5,  1,   0,  1,  2, 16));
                if (powered) {
                    bridge = Block.func_208617_a(   1, 1.25,  0, 15, 1.75, 16);
                }
                break;
            case WEST:
                emitter = VoxelShapes.func_216384_a(
                        Block.func_208617_a(13,  0,  -6, 16,  3,  0),
                        Block.func_208617_a(13,  0,  16, 16,  3, 22),
                        Block.func_208617_a(15.5,  0,  0, 16,  3, 16),
                        Block.func_208617_a(15,  1,  0, 15.5,  2, 16));
                if (powered) {
                    bridge = Block.func_208617_a(   1, 1.25,  0, 15, 1.75, 16);
                }
                break;
            //north
            default:
                emitter = VoxelShapes.func_216384_a(
                        Block.func_208617_a(-6,  0, 13,  0,  3, 16),
                        Block.func_208617_a(16 , 0, 13, 22,  3, 16),
                        Block.func_208617_a( 0,  0, 15.5, 16,  3, 16),
                        Block.func_208617_a( 0,  1, 15, 16,  2, 15.5)
                );
                if (powered) {
                    bridge = Block.func_208617_a(0, 1.25, 1, 16, 1.75, 15);
                }
                break;
        }
        // With POWERED false, the bridge is the empty shape, so only the base remains.
        return VoxelShapes.func_197872_a(emitter, bridge);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFullShape(state);
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return getFullShape(state);
    }

    /**
     * Stays powered unless controlled. Any neighbour whose registry name contains
     * antline_indicator or antline_timer makes it controlled, and then at least one such neighbour
     * must have a boolean property named activated set to true. Example: a single indicator with
     * activated false gives hasActivators true and isPowered false, so POWERED becomes false. With
     * no indicator or timer nearby, the result is true.
     */
    private void updatePower(World world, BlockPos emitterPos, BlockState emitterState) {
        boolean hasActivators = false;
        boolean isPowered = false;
        for (Direction dir : Direction.values()) {
            BlockPos targetPos = emitterPos.func_177972_a(dir);
            BlockState targetState = world.func_180495_p(targetPos);

            if (targetState.func_177230_c().getRegistryName() != null) {
                String blockName = targetState.func_177230_c().getRegistryName().toString();

                if (blockName.contains("antline_indicator") || blockName.contains("antline_timer")) {
                    hasActivators = true;

                    // The property is found by name, so none of those blocks' classes are needed.
                    // Its value is read through a cast to a boolean property.
                    for (Property<?> prop : targetState.func_235904_r_()) {
                        if (prop.func_177701_a().equals("activated")) {
                            if (targetState.func_177229_b((BooleanProperty) prop)) {
                                isPowered = true;
                            }
                        }
                    }
                }
            }
        }

        boolean shouldBePowered = !hasActivators || isPowered;
        // Writing only on a change avoids a flag-3 update, with its neighbour notifications and
        // client sync, when the state is already right.
        if (emitterState.func_177229_b(POWERED) != shouldBePowered) {
            world.func_180501_a(emitterPos, emitterState.func_206870_a(POWERED, shouldBePowered), 3);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Toggling an adjacent indicator or timer reaches the emitter through this neighbour
        // update.
        if (!world.field_72995_K) {
            this.updatePower(world, pos, state);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs once on placement, so an emitter set next to an inactive indicator starts
        // unpowered.
        if (!world.field_72995_K) {
            this.updatePower(world, pos, state);
        }
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The emitter faces back toward the player: looking straight down gives UP, and looking
        // north gives SOUTH.
        return this.func_176223_P().func_206870_a(FACING, context.func_196010_d().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, POWERED);
    }

    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Antlines may join on every side, in any state.
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    public Direction getHorsedOn(BlockState state) {
        // Returns the side opposite FACING, which is the face the base is mounted against.
        return state.func_177229_b(FACING).func_176734_d();
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return BlockInit.HARD_LIGHT_BRIDGE_EMITTER_TILE.get().func_200968_a();
    }
}
