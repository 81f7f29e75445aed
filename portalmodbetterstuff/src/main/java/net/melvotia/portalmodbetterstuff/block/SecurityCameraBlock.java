/*
 * Makes a horizontally facing camera block that breaks itself when a portal entity overlaps its
 * block space. Placement schedules a tick one tick later. Each tick lists the entities inside the
 * block's cube and, if one's type registry name is portalmod:portal, destroys the block with
 * drops; otherwise it checks again 5 ticks later. Replacing the block with a different one plays a
 * destroy sound on the server, and the collision shape follows the facing.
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
import net.minecraft.state.Property;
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

    /**
     * Each facing has a pair of boxes: a 13-pixel-tall back plate near one side and a lower
     * 7.25-pixel body in front of it. For NORTH the plate spans z 12.5 to 15.
     */
    private static final VoxelShape SHAPE_N = VoxelShapes.func_197872_a(
            Block.func_208617_a(3.0D, 0.0D, 12.5D, 13.0D, 13.0D, 15.0D),
            Block.func_208617_a(4.5D, 0.0D,  4.5D, 13.0D, 7.25D, 12.5D)
    );

    private static final VoxelShape SHAPE_S = VoxelShapes.func_197872_a(
            Block.func_208617_a(3.0D, 0.0D, 1.0D, 13.0D, 13.0D, 3.5D),
            Block.func_208617_a(3.0D, 0.0D, 3.5D, 11.5D, 7.25D, 11.5D)
    );

    private static final VoxelShape SHAPE_E = VoxelShapes.func_197872_a(
            Block.func_208617_a(1.0D, 0.0D, 3.0D, 3.5D, 13.0D, 13.0D),
            Block.func_208617_a(3.5D, 0.0D, 3.0D, 11.5D, 7.25D, 11.5D)
    );

    private static final VoxelShape SHAPE_W = VoxelShapes.func_197872_a(
            Block.func_208617_a(12.5D, 0.0D, 3.0D, 15.0D, 13.0D, 13.0D),
            Block.func_208617_a(4.5D, 0.0D, 4.5D, 12.5D, 7.25D, 13.0D)
    );

    public SecurityCameraBlock(Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // NORTH, and any value not listed, falls through to SHAPE_N.
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_S;
            case EAST: return SHAPE_E;
            case WEST: return SHAPE_W;
            case NORTH:
            default: return SHAPE_N;
        }
    }

    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // The sound plays only when the new block is a different block and only on the server, so
        // the self-destruct in the tick triggers it too.
        if (!state.func_203425_a(newState.func_177230_c()) && !worldIn.field_72995_K) {
            playRegistrySound(worldIn, pos, "security_camera_destroy");
        }
        super.func_196243_a(state, worldIn, pos, newState, isMoving);
    }

    /**
     * An unregistered sound stays silent and logs nothing.
     */
    private void playRegistrySound(World world, BlockPos pos, String soundName) {
        net.minecraft.util.ResourceLocation soundLocation = new net.minecraft.util.ResourceLocation("portalmodbetterstuff", soundName);
        net.minecraft.util.SoundEvent soundEvent = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);

        if (soundEvent != null) {
            System.out.println("[Camera] Playing sound: " + soundName);
            world.func_184133_a(null, pos, soundEvent, net.minecraft.util.SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Starts the polling loop as soon as the block is added to the world.
        worldIn.func_205220_G_().func_205360_a(pos, this, 1);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        AxisAlignedBB detectionBox = new AxisAlignedBB(pos);
        // With no excluded entity, every entity intersecting the block's cube is returned.
        List<Entity> entities = worldIn.func_72839_b(null, detectionBox);

        for (Entity entity : entities) {
            // Detección por el nombre de registro del tipo de entidad
            if (entity.func_200600_R().getRegistryName().toString().equals("portalmod:portal")) {
                // true drops the block's items. Returning here skips rescheduling, so the loop
                // ends with the block.
                worldIn.func_175655_b(pos, true);
                return;
            }
        }
        // No portal found, so the check repeats every 5 ticks.
        worldIn.func_205220_G_().func_205360_a(pos, this, 5);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    /**
     * Faces opposite to the placer's horizontal direction, so the camera looks back at the player:
     * a player facing north places it facing SOUTH.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }
}
