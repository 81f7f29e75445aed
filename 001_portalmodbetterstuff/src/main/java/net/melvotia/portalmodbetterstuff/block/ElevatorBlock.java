/*
 * Implements a two-block elevator: a horizontally facing base that needs a free space above it and
 * keeps an ELEVATOR_EXT block there for as long as it exists, plus server-side linking of two
 * elevators with a wrench. Placement checks for room above, and the placed callback then fills
 * that space with the extension, copying the facing. If the extension disappears, the base turns
 * to air; if the base is broken, it removes the extension first. Wrench clicks go through the
 * shared FIRST_ELEVATORS map: the first click writes a random id into its tile entity, and the
 * second copies that id into the other elevator and draws a green particle line between them. The
 * outline is one of four precomputed shapes, chosen by facing.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.ElevatorTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ElevatorBlock extends HorizontalBlock {
    /**
     * Logs the link id at the start and end of each link, so the two halves of a link can be
     * matched in the server log.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Pairing state is kept per player. A link is two wrench clicks in a row by one player: the
     * first picks an id and remembers its elevator, and that player's next click on another
     * elevator in the same world completes the link with that same id; any other click starts a
     * new link.
     */
    private static final Map<UUID, ElevatorTileEntity> FIRST_ELEVATORS = new HashMap<>();

    /**
     * The default state's field_185512_D is NORTH; this needs the property registered in
     * func_206840_a below.
     */
    public ElevatorBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    // --- GEOMETRÍA ---
    private static final VoxelShape BASE_MAIN = Block.func_208617_a(0.0D, -4.0D, 0.0D, 16.0D, 0.0D, 13.0D);
    private static final VoxelShape BASE_CORNERS_L = Block.func_208617_a(0.0D, -4.0D, 13.0D, 3.0D, 0.0D, 16.0D);
    private static final VoxelShape BASE_CORNERS_R = Block.func_208617_a(13.0D, -4.0D, 13.0D, 16.0D, 0.0D, 16.0D);
    private static final VoxelShape BASE_BOTTOM_PLATE = Block.func_208617_a(1.0D, -4.75D, 1.0D, 15.0D, -4.0D, 12.0D);
    private static final VoxelShape BASE_POLE_SUPPORT = Block.func_208617_a(6.0D, -1.0D, 13.5D, 10.0D, 3.0D, 16.75D);
    /**
     * For NORTH, the pole spans z 16 to 17, one pixel past the cell's +z face. The other facings
     * move it to the matching outer side.
     */
    private static final VoxelShape BASE_POLE = Block.func_208617_a(7.0D, 1.0D, 16.0D, 9.0D, 16.0D, 17.0D);

    /**
     * Many of the extra boxes have zero width on one axis, e.g. x from 16 to 16; they are listed
     * as they are.
     */
    private static final VoxelShape BASE_N = VoxelShapes.func_216384_a(
            BASE_MAIN, BASE_CORNERS_L, BASE_CORNERS_R, BASE_BOTTOM_PLATE, BASE_POLE_SUPPORT, BASE_POLE,
            Block.func_208617_a(3.0D, 0.0D, 13.0D, 13.0D, 3.0D, 13.0D),
            Block.func_208617_a(16.0D, 0.0D, 1.5D, 16.0D, 16.0D, 13.0D),
            Block.func_208617_a(16.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(15.5D, 7.0D, 14.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(14.0D, 7.0D, 15.5D, 15.5D, 16.0D, 16.0D),
            Block.func_208617_a(13.0D, 0.0D, 16.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 0.0D, 16.0D, 3.0D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 0.0D, 1.5D, 0.0D, 16.0D, 13.0D),
            Block.func_208617_a(0.0D, 0.0D, 13.0D, 0.0D, 16.0D, 16.0D),
            Block.func_208617_a(13.0D, 0.0D, 13.0D, 13.0D, 3.0D, 16.0D),
            Block.func_208617_a(3.0D, 0.0D, 13.0D, 3.0D, 3.0D, 16.0D)
    );

    /**
     * SOUTH mirrors NORTH along z (z becomes 16 - z). For example, the main slab's z range 0–13
     * becomes 3–16, and the pole's 16–17 becomes -1–0.
     */
    private static final VoxelShape BASE_S = VoxelShapes.func_216384_a(
            Block.func_208617_a(0.0D, -4.0D, 3.0D, 16.0D, 0.0D, 16.0D),
            Block.func_208617_a(0.0D, -4.0D, 0.0D, 3.0D, 0.0D, 3.0D),
            Block.func_208617_a(13.0D, -4.0D, 0.0D, 16.0D, 0.0D, 3.0D),
            Block.func_208617_a(1.0D, -4.75D, 4.0D, 15.0D, -4.0D, 15.0D),
            Block.func_208617_a(6.0D, -1.0D, -0.75D, 10.0D, 3.0D, 2.5D),
            Block.func_208617_a(7.0D, 1.0D, -1.0D, 9.0D, 16.0D, 0.0D),
            Block.func_208617_a(3.0D, 0.0D, 3.0D, 13.0D, 3.0D, 3.0D),
            Block.func_208617_a(0.0D, 0.0D, 3.0D, 0.0D, 16.0D, 14.5D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 0.0D, 16.0D, 3.0D),
            Block.func_208617_a(0.0D, 7.0D, 0.0D, 0.5D, 16.0D, 2.0D),
            Block.func_208617_a(0.5D, 7.0D, 0.0D, 2.0D, 16.0D, 0.5D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 0.0D),
            Block.func_208617_a(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 0.0D),
            Block.func_208617_a(16.0D, 0.0D, 3.0D, 16.0D, 16.0D, 14.5D),
            Block.func_208617_a(16.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D),
            Block.func_208617_a(3.0D, 0.0D, 0.0D, 3.0D, 3.0D, 3.0D),
            Block.func_208617_a(13.0D, 0.0D, 0.0D, 13.0D, 3.0D, 3.0D)
    );

    /**
     * EAST and WEST below swap the x and z axes of the same layout. EAST puts the pole at x -1 to
     * 0, and WEST at x 16 to 17.
     */
    private static final VoxelShape BASE_E = VoxelShapes.func_216384_a(
            Block.func_208617_a(3.0D, -4.0D, 0.0D, 16.0D, 0.0D, 16.0D),
            Block.func_208617_a(0.0D, -4.0D, 0.0D, 3.0D, 0.0D, 3.0D),
            Block.func_208617_a(0.0D, -4.0D, 13.0D, 3.0D, 0.0D, 16.0D),
            Block.func_208617_a(4.0D, -4.75D, 1.0D, 15.0D, -4.0D, 15.0D),
            Block.func_208617_a(-0.75D, -1.0D, 6.0D, 2.5D, 3.0D, 10.0D),
            Block.func_208617_a(-1.0D, 1.0D, 7.0D, 0.0D, 16.0D, 9.0D),
            Block.func_208617_a(13.0D, 0.0D, 3.0D, 13.0D, 3.0D, 13.0D),
            Block.func_208617_a(1.5D, 0.0D, 0.0D, 13.0D, 16.0D, 0.0D),
            Block.func_208617_a(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 0.0D),
            Block.func_208617_a(0.0D, 7.0D, 15.5D, 2.0D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 7.0D, 14.0D, 0.5D, 16.0D, 15.5D),
            Block.func_208617_a(16.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D),
            Block.func_208617_a(16.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(1.5D, 0.0D, 16.0D, 13.0D, 16.0D, 16.0D),
            Block.func_208617_a(13.0D, 0.0D, 16.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(13.0D, 0.0D, 13.0D, 16.0D, 3.0D, 13.0D),
            Block.func_208617_a(13.0D, 0.0D, 3.0D, 16.0D, 3.0D, 3.0D)
    );

    private static final VoxelShape BASE_W = VoxelShapes.func_216384_a(
            Block.func_208617_a(0.0D, -4.0D, 0.0D, 13.0D, 0.0D, 16.0D),
            Block.func_208617_a(13.0D, -4.0D, 13.0D, 16.0D, 0.0D, 16.0D),
            Block.func_208617_a(13.0D, -4.0D, 0.0D, 16.0D, 0.0D, 3.0D),
            Block.func_208617_a(1.0D, -4.75D, 1.0D, 12.0D, -4.0D, 15.0D),
            Block.func_208617_a(13.5D, -1.0D, 6.0D, 16.75D, 3.0D, 10.0D),
            Block.func_208617_a(16.0D, 1.0D, 7.0D, 17.0D, 16.0D, 9.0D),
            Block.func_208617_a(3.0D, 0.0D, 3.0D, 3.0D, 3.0D, 13.0D),
            Block.func_208617_a(3.0D, 0.0D, 16.0D, 14.5D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 0.0D, 16.0D, 3.0D, 16.0D, 16.0D),
            Block.func_208617_a(14.0D, 7.0D, 0.0D, 16.0D, 16.0D, 0.5D),
            Block.func_208617_a(15.5D, 7.0D, 0.5D, 16.0D, 16.0D, 2.0D),
            Block.func_208617_a(0.0D, 0.0D, 13.0D, 0.0D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 0.0D, 16.0D, 3.0D),
            Block.func_208617_a(3.0D, 0.0D, 0.0D, 14.5D, 16.0D, 0.0D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 0.0D),
            Block.func_208617_a(0.0D, 0.0D, 3.0D, 3.0D, 3.0D, 3.0D),
            Block.func_208617_a(0.0D, 0.0D, 13.0D, 3.0D, 3.0D, 13.0D)
    );

    // --- LÓGICA DE ACTIVACIÓN ---
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Only the item in the hand that clicked is checked, so a wrench in the other hand does
        // nothing.
        ItemStack stack = player.func_184586_b(hand);
        // This is a substring match on the full registry name, so any item whose id contains
        // "wrench" counts, from any namespace.
        if (stack.func_77973_b().getRegistryName().toString().contains("wrench")) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof ElevatorTileEntity) {
                // The sound is played before the side check, so it runs on both client and server.
                world.func_184133_a(player, pos, SoundInit.WRENCH_USE.get(), SoundCategory.BLOCKS, 1.0F, 1.0F);

                // Linking happens only on the server. The client still returns SUCCESS below, so
                // the click counts as handled on both sides.
                if (!world.field_72995_K && world instanceof ServerWorld) {
                    ServerWorld sw = (ServerWorld) world;
                    ElevatorTileEntity elevator = (ElevatorTileEntity) te;
                    // remove() takes this player's pending entrance out on every click. The first
                    // branch puts a new one back, and the second branch leaves the map empty for
                    // this player.
                    ElevatorTileEntity first = FIRST_ELEVATORS.remove(player.func_110124_au());

                    // A new link starts when there is no pending entrance, when the same elevator
                    // is clicked twice, or when the pending one is in a different world. For
                    // example, clicking A, then A again, makes A the entrance again with a fresh
                    // id.
                    if (first == null || first == elevator || first.func_145831_w() != world) {
                        // Ids are drawn from 0 to 9998. The first elevator keeps the id until this
                        // player's next click reads it.
                        int currentLinkId = world.field_73012_v.nextInt(9999);
                        // false marks this elevator as the first of the pair. The exit below
                        // passes true.
                        elevator.setLinkId(currentLinkId, false);
                        // The map is keyed by player UUID, so two players can each have an
                        // entrance pending at the same time.
                        FIRST_ELEVATORS.put(player.func_110124_au(), elevator);

                        // PARTÍCULA AMARILLA (INICIO)
                        RedstoneParticleData yellow = new RedstoneParticleData(1.0f, 1.0f, 0.0f, 2.0f);
                        // Twenty yellow particles appear at the top-center of the clicked block,
                        // with a spread of 0.2 on each axis and a speed of 0.05.
                        sw.func_195598_a(yellow, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, 20, 0.2, 0.2, 0.2, 0.05);
                        LOGGER.info("LINK START: Entrance set (ID: {})", currentLinkId);
                    } else {
                        // The exit takes the id of this player's first elevator.
                        int currentLinkId = first.getLinkId();
                        elevator.setLinkId(currentLinkId, true);
                        // The pending link was removed above, so this player's next wrench click
                        // starts a new link.
                        BlockPos firstPos = first.func_174877_v();

                        // Without a position for the entrance, the link is still made, but no line
                        // is drawn.
                        if (firstPos != null) {
                            // PARTÍCULAS VERDES (CONEXIÓN)
                            RedstoneParticleData green = new RedstoneParticleData(0.0f, 1.0f, 0.0f, 1.5f);
                            // Both ends sit half a block in from the corner and one block above
                            // the base, so the line runs between the tops of the two bases.
                            Vector3d start = new Vector3d(firstPos.func_177958_n() + 0.5, firstPos.func_177956_o() + 1.0, firstPos.func_177952_p() + 0.5);
                            Vector3d end = new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5);
                            double distance = start.func_72438_d(end);
                            // This gives about three particles per block, truncated. For example,
                            // a distance of 5.0 gives 15 points, so the loop draws 16 particles
                            // from i = 0 to 15, a third of a block apart, with both ends included.
                            int points = (int) (distance * 3);

                            for (int i = 0; i <= points; i++) {
                                // ratio goes from 0 to 1, so the three lines below step evenly
                                // from start to end.
                                double ratio = (double) i / points;
                                double px = start.field_72450_a + (end.field_72450_a - start.field_72450_a) * ratio;
                                double py = start.field_72448_b + (end.field_72448_b - start.field_72448_b) * ratio;
                                double pz = start.field_72449_c + (end.field_72449_c - start.field_72449_c) * ratio;
                                sw.func_195598_a(green, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
                            }
                        }
                        LOGGER.info("LINK END: Exit set (ID: {})", currentLinkId);
                    }
                }
                return ActionResultType.SUCCESS;
            }
        }
        // PASS is returned for any item without "wrench" in its name, and when there is no
        // ElevatorTileEntity here, so other interactions can still run.
        return ActionResultType.PASS;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Both tooltip lines are translation keys, so their text comes from the language files.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator_wrench_info").func_240699_a_(TextFormatting.GRAY));
    }
    @Override
    public boolean hasTileEntity(BlockState state) { return true; }
    @Nullable @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return new ElevatorTileEntity(); }
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { builder.func_206894_a(field_185512_D); }
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The shape depends only on facing. Any value other than SOUTH, EAST or WEST falls to the
        // NORTH shape.
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return BASE_S;
            case EAST: return BASE_E;
            case WEST: return BASE_W;
            default: return BASE_N;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos basePos = context.func_195995_a();
        World world = context.func_195991_k();
        // Both conditions are needed: the base must be below the world's top layer, so there is a
        // space above it, and the block above must allow this placement to replace it. If not,
        // returning null cancels the placement.
        if (basePos.func_177956_o() < world.func_217301_I() - 1 && world.func_180495_p(basePos.func_177984_a()).func_196953_a(context)) {
            // The base faces opposite the horizontal direction the placement context reports.
            return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
        }
        return null;
    }
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        // The extension is placed only on the server. Flag 3 both updates the neighbours and sends
        // the change to clients.
        if (!world.field_72995_K) {
            world.func_180501_a(pos.func_177984_a(), BlockInit.ELEVATOR_EXT.get().func_176223_P().func_206870_a(field_185512_D, state.func_177229_b(field_185512_D)), 3);
        }
    }
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Comprobamos usando el objeto .get()
        if (facing == Direction.UP && facingState.func_177230_c() != BlockInit.ELEVATOR_EXT.get()) return Blocks.field_150350_a.func_176223_P();
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // The check and removal run only on the server, before super, while the extension is still
        // above the base.
        if (!world.field_72995_K) {
            BlockPos extensionPos = pos.func_177984_a();
            // Usamos el método .get() para la comprobación
            if (world.func_180495_p(extensionPos).func_177230_c() == BlockInit.ELEVATOR_EXT.get()) {
                // The extension is destroyed with its drop flag set to the negation of the
                // player's func_184812_l_ result.
                world.func_175655_b(extensionPos, !player.func_184812_l_());
            }
        }
        // The parent's break handling still runs after the extension is removed.
        super.func_176208_a(world, pos, state, player);
    }
}
