/*
 * Defines a low conveyor block that pushes entities along its facing. For an entity on the block,
 * moveEntity first adds a fixed horizontal push to its velocity if the entity is high enough, and
 * then the superclass handling runs. Facing is set opposite to the placer at placement and follows
 * rotation and mirroring. The tooltip adds one grey line.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class TurretRedemptionLineBlock extends Block {
	/**
	 * Reuses the horizontal facing property, so the push is always along x or z, never vertical.
	 */
	public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

	/**
	 * Six pixels high and a quarter pixel longer than the block at both the north and south ends.
	 * The outline is the same for every facing.
	 */
	protected static final VoxelShape SHAPE = Block.func_208617_a(0, 0, -0.25, 16, 6, 16.25);

	public TurretRedemptionLineBlock(AbstractBlock.Properties properties) {
		super(properties);

		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
			ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public void func_176199_a(World worldIn, BlockPos pos, Entity entityIn) {
		// Pushes entities standing on the block along its facing
		moveEntity(worldIn, pos, entityIn);
		// The push is applied before the superclass handling.
		super.func_176199_a(worldIn, pos, entityIn);
	}

	private void moveEntity(World world, BlockPos pos, Entity entity) {
		// Above y level
		if (entity.func_226278_cu_() >= pos.func_177956_o() + 0.35) {
			// The facing is read from the world at pos, because this callback is given no state.
			Direction direction = world.func_180495_p(pos).func_177229_b(FACING);
			// Added on every call, so the push builds up while the entity stays on the block. For
			// example, facing EAST adds 0.12 to the x velocity each time, and the y velocity is
			// left as it was.
			double speed = 0.12D;
			Vector3d velo = entity.func_213322_ci();
			entity.func_213317_d(velo.func_72441_c(direction.func_82601_c() * speed, 0,
					direction.func_82599_e() * speed));
		}
	}

	public BlockState func_196258_a(BlockItemUseContext context) {
		// Faces the block opposite to the placer's horizontal facing.
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}

	@Override
	public BlockState func_185499_a(BlockState state, Rotation rot) {
		// Rotation only turns the facing, which changes the push direction; the outline stays the
		// same.
		return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
	}

	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip,
			ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.r_t_l_use").func_240699_a_(TextFormatting.GRAY));
	}

	@Override
	public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
		// The mirror becomes a rotation of the current facing, applied to the whole state.
		return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING);
	}
}
