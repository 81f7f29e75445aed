/*
 * A horizontally facing block that checks its own cell for entities whose type is
 * "portalmod:portal". func_220053_a picks one of four prebuilt outlines from the facing property.
 * func_220082_b queues the first check one tick out. func_225534_a_ then either calls
 * func_175655_b on the position or queues itself again five ticks later. Replacing it with a
 * different block plays a registry sound on the server side.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

public class SecurityCameraBlock extends HorizontalBlock {
    private static final VoxelShape SHAPE_N;
    private static final VoxelShape SHAPE_S;
    private static final VoxelShape SHAPE_E;
    private static final VoxelShape SHAPE_W;

    static {
        // Each facing joins a tall back plate, 13 pixels high and against one wall, with a body
        // 7.25 high toward the centre. SHAPE_N's plate sits at z 12.5–15 and SHAPE_S's at z 1–3.5,
        // while E and W use the same layout on the x axis.
        SHAPE_N = VoxelShapes.func_197872_a(Block.func_208617_a(3.0, 0.0, 12.5, 13.0, 13.0, 15.0), Block.func_208617_a(4.5, 0.0, 4.5, 13.0, 7.25, 12.5));
        SHAPE_S = VoxelShapes.func_197872_a(Block.func_208617_a(3.0, 0.0, 1.0, 13.0, 13.0, 3.5), Block.func_208617_a(3.0, 0.0, 3.5, 11.5, 7.25, 11.5));
        SHAPE_E = VoxelShapes.func_197872_a(Block.func_208617_a(1.0, 0.0, 3.0, 3.5, 13.0, 13.0), Block.func_208617_a(3.5, 0.0, 3.0, 11.5, 7.25, 11.5));
        SHAPE_W = VoxelShapes.func_197872_a(Block.func_208617_a(12.5, 0.0, 3.0, 15.0, 13.0, 13.0), Block.func_208617_a(4.5, 0.0, 4.5, 12.5, 7.25, 13.0));
    }

    public SecurityCameraBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Any facing other than SOUTH, EAST and WEST, NORTH included, gets SHAPE_N.
        switch(state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_S;
            case EAST:  return SHAPE_E;
            case WEST:  return SHAPE_W;
            default:    return SHAPE_N;
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // No sound plays when the old state matches the new state's block or when field_72995_K is
        // set. So only removals that change the block and run with field_72995_K false play it.
        if (!state.func_203425_a(newState.func_177230_c())) {
            if (!world.field_72995_K) {
                playRegistrySound(world, pos, "security_camera_destroy");
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    /**
     * Looks up "portalmodbetterstuff:" plus soundName in Forge's sound registry. If nothing is
     * registered under that name, nothing is logged or played.
     */
    private void playRegistrySound(World world, BlockPos pos, String soundName) {
        ResourceLocation location = new ResourceLocation("portalmodbetterstuff", soundName);
        SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(location);
        if (event != null) {
            System.out.println("[Camera] Playing sound: " + soundName);
            world.func_184133_a(null, pos, event, SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Starts the chain of checks one tick after the block appears; without this call
        // func_225534_a_ would never run for a newly placed camera.
        world.func_205220_G_().func_205360_a(pos, this, 1);
    }

    // Breaks the camera when a portal overlaps it, otherwise checks again later
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // The box covers just this block's own cell, so only entities overlapping that cell are
        // tested.
        AxisAlignedBB detectionBox = new AxisAlignedBB(pos);
        List<Entity> entities = world.func_72839_b(null, detectionBox);

        boolean containsPortal = false;
        for (Entity entity : entities) {
            // The registry name must equal "portalmod:portal" exactly; the loop stops at the first
            // match.
            if (entity.func_200600_R().getRegistryName().toString().equals("portalmod:portal")) {
                containsPortal = true;
                break;
            }
        }

        if (containsPortal) {
            world.func_175655_b(pos, true);
        } else {
            // Rescheduling only in this branch ends the checks once a portal has been seen.
            world.func_205220_G_().func_205360_a(pos, this, 5);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }
}
