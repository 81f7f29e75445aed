/*
 * Builds the upper piece of a two-block elevator, a block that is only kept while it sits on the
 * elevator block registered in BlockInit. Its outline is a per-facing union of pixel boxes: a
 * ceiling plate that reaches ten pixels into the cell above, plus a pole and clamps that stick out
 * past one edge of the cell. Right-clicks go down to the elevator. The block turns to air when the
 * block under it stops being an elevator. A player breaking it also breaks the elevator, so the
 * two pieces are removed together whichever one goes first.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class ElevatorExtensionBlock extends HorizontalBlock {
    public ElevatorExtensionBlock(AbstractBlock.Properties properties) {
        super(properties);
        // FACING is the only property, as the builder at the end shows, so this whole default
        // state is simply facing north.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }
    
    /**
     * Boxes are in pixels, 0 to 16 per block; this one spans y 15 to 26, so the outline reaches
     * ten pixels above the block's own cell.
     */
    private static final VoxelShape EXT_CEILING = Block.func_208617_a(0, 15, 0, 16,26, 16);
    /**
     * The pole and the two attachments span z 15.5 to 17.5, just past the south edge of the cell,
     * in the north variant.
     */
    private static final VoxelShape EXT_POLE = Block.func_208617_a(7, 0, 16, 9, 16, 17);
    private static final VoxelShape EXT_ATTACH_1 = Block.func_208617_a(6, 2, 15.5, 8, 6, 17.5);
    private static final VoxelShape EXT_ATTACH_2 = Block.func_208617_a(6, 9, 15.5, 8, 13, 17.5);
    
    /**
     * The north variant is the union of the ceiling, pole, attachments and the side and corner
     * boxes below. The other three variants are these pieces rotated by hand: the pole at z 16..17
     * here becomes z -1..0 for south, x -1..0 for east and x 16..17 for west.
     */
    private static final VoxelShape EXT_N = VoxelShapes.func_216384_a(EXT_CEILING,
            new VoxelShape[]{
                EXT_POLE,
                EXT_ATTACH_1,
                EXT_ATTACH_2,
                
                Block.func_208617_a(16, 0, 1.5, 16, 16, 13),
                Block.func_208617_a(16, 0, 13, 16, 16, 16),
                
                Block.func_208617_a(15.5, 0, 14, 16, 2, 16),
                Block.func_208617_a(14, 0, 15.5, 15.5, 2, 16),
                
                Block.func_208617_a(13, 0, 16, 16, 16, 16),
                Block.func_208617_a(0, 0, 16, 3, 16, 16),
                
                Block.func_208617_a(0, 0, 1.5, 0, 16, 13),
                Block.func_208617_a(0, 0, 13, 0, 16, 16),
                
                Block.func_208617_a(1, 12.5, 15.5, 2.5, 14.5, 16),
                });
    
    /**
     * The ceiling is written out again with the same bounds as EXT_CEILING, while the pole and
     * clamps move to the north edge, at z -1.5 to 0.5.
     */
    private static final VoxelShape EXT_S = VoxelShapes.func_216384_a(Block.func_208617_a(0, 15, 0, 16,26, 16),
            new VoxelShape[]{
                Block.func_208617_a(7, 0, -1, 9, 16, 0),
                Block.func_208617_a(8, 2, -1.5, 10, 6, .5),
                Block.func_208617_a(8, 9, -1.5, 10, 13, .5),
                
                Block.func_208617_a(0, 0, 3, 0, 16, 14.5),
                Block.func_208617_a(0, 0, 0, 0, 16, 3),
                
                Block.func_208617_a(0, 0, 0, .5, 2, 2),
                Block.func_208617_a(.5, 0, 0, 2, 2, .5),
                
                Block.func_208617_a(0, 0, 0, 3, 16, 0),
                Block.func_208617_a(13, 0, 0, 16, 16, 0),
                
                Block.func_208617_a(16, 0, 3, 16, 16, 14.5),
                Block.func_208617_a(16, 0, 0, 16, 16, 3),
                
                Block.func_208617_a(13.5, 12.5, 0, 15, 14.5, 0.5),
                });
    
    private static final VoxelShape EXT_E = VoxelShapes.func_216384_a(Block.func_208617_a(0, 15, 0, 16,26, 16),
            new VoxelShape[]{
                Block.func_208617_a(-1, 0, 7, 0, 16, 9),
                Block.func_208617_a(-1.5, 2, 6, 0.5, 6, 8),
                Block.func_208617_a(-1.5, 9, 6, 0.5, 13, 8),
                
                Block.func_208617_a(1.5, 0, 0, 13, 16, 0),
                Block.func_208617_a(13, 0, 0, 16, 16, 0),
                
                Block.func_208617_a(0, 0, 15.5, 2, 2, 16),
                Block.func_208617_a(0, 0, 14, 0.5, 2, 15.5),
                
                Block.func_208617_a(16, 0, 0, 16, 16, 3),
                Block.func_208617_a(16, 0, 13, 16, 16, 16),
                
                Block.func_208617_a(1.5, 0, 16, 13, 16, 16),
                Block.func_208617_a(13, 0, 16, 16, 16, 16),
                
                Block.func_208617_a(0, 12.5, 1, 0.5, 14.5, 2.5),
                });
    
    private static final VoxelShape EXT_W = VoxelShapes.func_216384_a(Block.func_208617_a(0, 15, 0, 16,26, 16),
            new VoxelShape[]{
                Block.func_208617_a(16, 0, 7, 17, 16, 9),
                Block.func_208617_a(15.5, 2, 8, 17.5, 6, 10),
                Block.func_208617_a(15.5, 9, 8, 17.5, 13, 10),
                
                Block.func_208617_a(3, 0, 16, 14.5, 16, 16),
                Block.func_208617_a(0, 0, 16, 3, 16, 16),
                
                Block.func_208617_a(14, 0, 0, 16, 2, .5),
                Block.func_208617_a(15.5, 0, .5, 16, 2, 2),
                
                Block.func_208617_a(0, 0, 13, 0, 16, 16),
                Block.func_208617_a(0, 0, 0, 0, 16, 3),
                
                Block.func_208617_a(3, 0, 0, 14.5, 16, 0),
                Block.func_208617_a(0, 0, 0, 3, 16, 0),
                
                Block.func_208617_a(15.5, 12.5, 13.5, 16, 14.5, 15),
                });
    
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader source, BlockPos pos, ISelectionContext context) {
             
        // Picks one of the prebuilt static shapes by FACING, so every call returns the same shared
        // object for a given facing; NORTH goes through the default branch.
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH:
                return EXT_S;
            case EAST: 
                return EXT_E;
              
            case WEST:
                return EXT_W;
            default:
                return EXT_N;
        }
    }
    
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // interaction is passed on to the elevator block below
        BlockPos otherPos = pos.func_177977_b();
        BlockState otherState = world.func_180495_p(otherPos);
        // Only an elevator below receives the click, with the hit result moved to the elevator's
        // position so its handler sees its own coordinates. Anything else returns PASS, so the
        // game goes on to other handling such as using the held item.
        if(otherState.func_177230_c() == BlockInit.ELEVATOR.get())
            return otherState.func_227031_a_(world, player, hand, hit.func_237485_a_(otherPos));
        return ActionResultType.PASS;
    }
    
    @Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // This runs when a neighbour changes. Reacting only to the DOWN side turns the extension
        // to air as soon as the block under it is anything but an elevator, which covers the
        // elevator being broken; other sides get the default handling.
        if(facing == Direction.DOWN && facingState.func_177230_c() != BlockInit.ELEVATOR.get() ){
            return Blocks.field_150350_a.func_176223_P();
        }
        
        return super.func_196271_a(stateIn, facing, facingState, world, currentPos, facingPos);
    }
    
    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        
        // Only the server breaks the elevator; clients learn of it through the normal block
        // update.
        if(!world.field_72995_K){
            BlockPos otherPos = pos.func_177977_b();
            BlockState otherState = world.func_180495_p(otherPos);
            // Breaks the elevator below too, and it drops its item unless the breaking player is
            // in creative mode.
            if(otherState.func_177230_c() == BlockInit.ELEVATOR.get())
                world.func_175655_b(otherPos, !player.func_184812_l_());
        }

        // The parent call runs on both sides, so the default breaking behaviour is kept after the
        // elevator is handled.
        super.func_176208_a(world, pos, state, player);
    }
    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }
}
