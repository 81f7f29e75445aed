/*
 * Builds a 2x2 energy-pellet panel from one main block and three dummy blocks, as either an
 * emitter or a receiver chosen by a constructor flag. Placement takes the clicked face as FACING
 * and is refused unless the other three footprint cells can be replaced. Once placed, the server
 * fills those cells with dummies of the same facing, and removing the main block clears whichever
 * cells still hold dummies. A receiver hit through onPelletHit becomes POWERED and reports an
 * active antline, while emitter states carry an EnergyPelletEmitterTile. The footprint rule is
 * repeated in placement, in the follow-up after placement and in removal, so all three copies must
 * change together.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.tileentity.EnergyPelletEmitterTile;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

public class EnergyPelletBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {
    /**
     * POWERED marks a receiver that has been hit and is what the antline reads.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * EMITTER copies the constructor flag into the state so the tile-entity methods can read it
     * from the state alone.
     */
    public static final BooleanProperty EMITTER = BooleanProperty.func_177716_a("emitter");
    /**
     * LAUNCH starts false both in the default state and in the placement state.
     */
    public static final BooleanProperty LAUNCH = BooleanProperty.func_177716_a("launch");
    
    /**
     * This is fixed per registered block instance and decides both the EMITTER value written into
     * states and whether onPelletHit does anything.
     */
    private final boolean isEmitterBackend;

    /**
     * Each shape is a 5-pixel slab on the side opposite FACING, which is the side touching the
     * block whose face was clicked: facing NORTH gives z 11..16, against the south edge.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0, 0, 11, 16, 16, 16);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0, 0, 0, 16, 16, 5);
    protected static final VoxelShape SHAPE_WEST  = Block.func_208617_a(11, 0, 0, 16, 16, 16);
    protected static final VoxelShape SHAPE_EAST  = Block.func_208617_a(0, 0, 0, 5, 16, 16);
    protected static final VoxelShape SHAPE_UP    = Block.func_208617_a(0, 0, 0, 16, 5, 16);
    protected static final VoxelShape SHAPE_DOWN  = Block.func_208617_a(0, 11, 0, 16, 16, 16);
    
    public EnergyPelletBlock(AbstractBlock.Properties properties, boolean isEmitter) {
        super(properties);
        this.isEmitterBackend = isEmitter;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(POWERED, false).func_206870_a(EMITTER, isEmitter).func_206870_a(LAUNCH, false));
    }
    
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {

        // FACING covers all six directions; NORTH is the default branch.
        switch(state.func_177229_b(field_176387_N)) {
            case SOUTH:
                return SHAPE_SOUTH;
            case EAST:
                return SHAPE_EAST;
            case WEST:
                return SHAPE_WEST;
            case UP:
                return SHAPE_UP;
            case DOWN:
                return SHAPE_DOWN;
            default:
                return SHAPE_NORTH;
        }
    }
    
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        Direction facing = context.func_196000_l();
        BlockPos pos2;
        BlockPos pos3;
        BlockPos pos4;

        // the other three cells of the 2x2 footprint
        if(facing.func_176740_k().func_200128_b()) {
            // On a floor or ceiling the square lies flat and is fixed to the world rather than to
            // the placer: this cell, its north, its east (north turned clockwise) and its
            // north-east.
            Direction generalDir = Direction.NORTH;
            Direction sideDir = generalDir.func_176735_f();
            pos2 = pos.func_177972_a(generalDir);
            pos3 = pos.func_177972_a(sideDir);
            pos4 = pos.func_177972_a(generalDir).func_177972_a(sideDir);
        } else {
            // On a wall the square grows upward and toward the clockwise side of FACING; for
            // example, FACING NORTH gives above, east, and east then above.
            Direction leftDir = facing.func_176735_f();
            pos2 = pos.func_177984_a();
            pos3 = pos.func_177972_a(leftDir);
            pos4 = pos.func_177972_a(leftDir).func_177984_a();
        }
        
        // The clicked cell itself goes through the normal placement checks; the three extra cells
        // must all accept replacement in this context, or null cancels the placement.
        if(world.func_180495_p(pos2).func_196953_a(context) && world.func_180495_p(pos3).func_196953_a(context) && world.func_180495_p(pos4).func_196953_a(context)) {             
            // EMITTER is stated again from the block's flag and LAUNCH is reset, while POWERED
            // keeps its default of false.
            return this.func_176223_P().func_206870_a(field_176387_N, facing).func_206870_a(EMITTER, isEmitterBackend).func_206870_a(LAUNCH, false); 
        }
        
        return null;
    }
    
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Only the server places the dummies, and it does so after the parent call has run.
        if(!world.field_72995_K){
            Direction facing = state.func_177229_b(field_176387_N);
            BlockState dummyState = BlockInit.ENERGY_PELLET_DUMMY.get().func_176223_P().func_206870_a(field_176387_N, facing);
            
            BlockPos pos2;
            BlockPos pos3;
            BlockPos pos4;

            // This is the same footprint rule as in placement, so the dummies land on exactly the
            // cells that were checked there.
            if(facing.func_176740_k().func_200128_b()) {
                Direction generalDir = Direction.NORTH;
                Direction sideDir = generalDir.func_176735_f();
                pos2 = pos.func_177972_a(generalDir);
                pos3 = pos.func_177972_a(sideDir);
                pos4 = pos.func_177972_a(generalDir).func_177972_a(sideDir);
            } else {
                Direction leftDir = facing.func_176735_f();
                pos2 = pos.func_177984_a();
                pos3 = pos.func_177972_a(leftDir);
                pos4 = pos.func_177972_a(leftDir).func_177984_a();
            }

            // Flag 3 notifies neighbours and sends the change to clients; whatever is in these
            // cells by now is overwritten without another check.
            world.func_180501_a(pos2, dummyState, 3);
            world.func_180501_a(pos3, dummyState, 3);
            world.func_180501_a(pos4, dummyState, 3);
        }
    }
    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N, POWERED, EMITTER, LAUNCH);
    }
    
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the cell becomes a different block; a state change on the same block,
        // such as POWERED switching, skips cleanup.
        if(!state.func_203425_a(newState.func_177230_c())) {
            Direction facing = state.func_177229_b(field_176387_N);
            
            BlockPos pos2;
            BlockPos pos3;
            BlockPos pos4;

            if(facing.func_176740_k().func_200128_b()) {
                Direction generalDir = Direction.NORTH;
                Direction sideDir = generalDir.func_176735_f();
                pos2 = pos.func_177972_a(generalDir);
                pos3 = pos.func_177972_a(sideDir);
                pos4 = pos.func_177972_a(generalDir).func_177972_a(sideDir);
            } else {
                Direction leftDir = facing.func_176735_f();
                pos2 = pos.func_177984_a();
                pos3 = pos.func_177972_a(leftDir);
                pos4 = pos.func_177972_a(leftDir).func_177984_a();
            }

            // Each cell is cleared only if it still holds a dummy, so a block that has since taken
            // its place is left alone; false means the dummy drops nothing.
            if(world.func_180495_p(pos2).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) {
                world.func_175655_b(pos2, false);
            }
            if(world.func_180495_p(pos3).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) {
                world.func_175655_b(pos3, false);
            }
            if(world.func_180495_p(pos4).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) {
                world.func_175655_b(pos4, false);
            }
            
            // The parent call sits inside the branch, so it also runs only on a real block change,
            // which is when it removes this block's tile entity if there is one.
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }
    
    public void onPelletHit(World world, BlockPos pos, UUID emitterID) {
        // Emitters ignore hits. On the server a receiver is set to POWERED and then notifies its
        // neighbours, so blocks beside it read the new state.
        if(!this.isEmitterBackend && !world.field_72995_K) {
            world.func_180501_a(pos, world.func_180495_p(pos).func_206870_a(POWERED, true), 3);
            world.func_195593_d(pos, this);
        }
    }
    
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add((new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_use")).func_240699_a_(TextFormatting.GRAY));
        tooltip.add((new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_stairs")).func_240699_a_(TextFormatting.GRAY));
    }
    
    public boolean isEmitter() {
        return isEmitterBackend;
    }
    
    @Override
    public boolean isAntlineActive(BlockState state) {
        // Antline activity is exactly the POWERED value, so a receiver drives the antline once
        // onPelletHit has run.
        return state.func_177229_b(POWERED);
    }
    
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Accepts connections on every side, whatever the state.
        return true;
    }
    
    public Direction getHorsedOn(BlockState state) {
        // Returns the opposite of FACING; because placement uses the clicked face, this points
        // back at the block the panel was placed against.
        return state.func_177229_b(field_176387_N).func_176734_d();
    }
    
    public boolean hasTileEntity(BlockState state) {
        // Whether there is a tile entity follows the EMITTER state, so receiver states have none.
        return state.func_177229_b(EMITTER);
    }
    
    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Returns null for receivers, which matches hasTileEntity.
        return state.func_177229_b(EMITTER) ? new EnergyPelletEmitterTile() : null;
    }
}
