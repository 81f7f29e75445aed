/*
 * Implements a wall, floor or ceiling plate that carries an antline signal between all
 * transporters sharing a link id from 1 to 100, which its tile entity stores and a screwdriver
 * cycles. On the server, each neighbour change recomputes POWERED from the whole link, notifies
 * the area and pushes the new value to other transporters on that id. ENABLED is then recomputed
 * from any adjacent antline indicator or timer. isAntlineActive needs both flags, so an attached
 * but inactive indicator silences the output without clearing POWERED.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.AntlineTransporterTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

public class AntlineTransporterBlock extends HorizontalBlock implements AntlineActivator, AntlineConnector {

    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.field_208158_K;
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;

    /**
     * Each plate is 12 by 12 pixels and 2 thick and lies against the side getHorsedOn reports;
     * e.g. facing NORTH puts it at z 14 to 16, the south side.
     */
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 2.0D);
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(2.0D, 2.0D, 14.0D, 14.0D, 14.0D, 16.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(14.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 2.0D, 2.0D, 2.0D, 14.0D, 14.0D);
    protected static final VoxelShape SHAPE_FLOOR = Block.func_208617_a(2.0D, 0.0D, 2.0D, 14.0D, 2.0D, 14.0D); 
    protected static final VoxelShape SHAPE_CEILING = Block.func_208617_a(2.0D, 14.0D, 2.0D, 14.0D, 16.0D, 14.0D);

    public AntlineTransporterBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state matches what placement produces: facing north on a wall, unpowered and
        // enabled.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(FACE, AttachFace.WALL).func_206870_a(POWERED, false).func_206870_a(ENABLED, true));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);
        // Any item whose registry name contains "screwdriver"
        if (stack.func_77973_b().getRegistryName().toString().contains("screwdriver")) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof AntlineTransporterTileEntity) {
                // The sound is played before the side check, so it runs on both client and server;
                // only the server changes the id.
                world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);
                if (!world.field_72995_K) {
                    AntlineTransporterTileEntity transporter = (AntlineTransporterTileEntity) te;
                    int currentId = transporter.getLinkId();
                    int newId;
                    // Ids wrap within 1 to 100: sneaking on 1 gives 100, and a normal click on 100
                    // gives 1; e.g. 42 becomes 41 or 43.
                    if (player.func_225608_bj_()) { // SHIFT
                        newId = currentId - 1;
                        if (newId < 1) newId = 100;
                    } else {
                        newId = currentId + 1;
                        if (newId > 100) newId = 1;
                    }
                    transporter.setLinkId(newId);
                    player.func_146105_b(new StringTextComponent("Antline Transporter ID: ").func_240699_a_(TextFormatting.WHITE)
                        .func_230529_a_(new StringTextComponent(String.valueOf(newId)).func_240699_a_(TextFormatting.YELLOW)), true);
                }
                // SUCCESS is returned on both sides once a transporter tile is found; any other
                // item, or a missing tile, passes the click on.
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    /**
     * Finds every other transporter on the same id by scanning the world's whole tile-entity list.
     * It skips the source position and ignores tiles whose block is no longer a transporter. It
     * writes only when a target's POWERED differs, so repeated updates do not re-notify. Ids
     * outside 1 to 100 send nothing.
     */
    private void propagateWirelessSignal(World world, BlockPos sourcePos, int id, boolean power) {
        if (id < 1 || id > 100) return;
        for (TileEntity te : world.field_147482_g) {
            if (te instanceof AntlineTransporterTileEntity && !te.func_174877_v().equals(sourcePos)) {
                AntlineTransporterTileEntity target = (AntlineTransporterTileEntity) te;
                if (target.getLinkId() == id) {
                    BlockPos targetPos = target.func_174877_v();
                    BlockState targetState = world.func_180495_p(targetPos);
                    // Check if it's an AntlineTransporterBlock
                    if (targetState.func_177230_c() instanceof AntlineTransporterBlock) { 
                         if (targetState.func_177229_b(POWERED) != power) {
                             // After the write, the target's neighbours are notified so adjacent
                             // antlines re-read it.
                             world.func_180501_a(targetPos, targetState.func_206870_a(POWERED, power), 3);
                             world.func_195593_d(targetPos, targetState.func_177230_c());
                         }
                    }
                }
            }
        }
    }

    /**
     * Reports whether any of the six neighbours feeds this position: either an active
     * AntlineActivator, or an antline indicator or timer, matched by registry name, whose boolean
     * property named activated is true. Neighbouring transporters are skipped so a transporter's
     * own output is never read back as input, which could keep a link powered after its real
     * source stops.
     */
    private boolean checkIfAntlinePowered(World world, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            Block neighborBlock = neighborState.func_177230_c();
            if (neighborBlock instanceof AntlineTransporterBlock) continue;
            if (neighborBlock instanceof AntlineActivator && ((AntlineActivator) neighborBlock).isAntlineActive(neighborState)) return true;
            // A block without a registry name gets an empty name, which matches neither id.
            String registryName = neighborBlock.getRegistryName() != null ? neighborBlock.getRegistryName().toString() : "";
            if (registryName.equals("portalmod:antline_indicator") || registryName.equals("portalmod:antline_timer")) {
                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                        if (neighborState.func_177229_b((BooleanProperty) prop)) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Power of the whole link: this transporter's own sources, or those of any transporter with the
     * same link id, so one powered wirelessly keeps its power on its own neighbour updates.
     */
    private boolean checkIfLinkPowered(World world, BlockPos pos) {
        // Local sources are checked first. Otherwise every transporter on the same id is checked
        // for its own local sources; e.g. if A on id 7 has a lit antline beside it, B on id 7
        // stays powered when B's neighbours update.
        if (checkIfAntlinePowered(world, pos)) return true;
        TileEntity own = world.func_175625_s(pos);
        if (!(own instanceof AntlineTransporterTileEntity)) return false;
        int id = ((AntlineTransporterTileEntity) own).getLinkId();
        // A tile whose id is outside 1 to 100 is never linked, so only its local sources count.
        if (id < 1 || id > 100) return false;
        for (TileEntity te : world.field_147482_g) {
            if (te instanceof AntlineTransporterTileEntity && ((AntlineTransporterTileEntity) te).getLinkId() == id
                    && world.func_180495_p(te.func_174877_v()).func_177230_c() instanceof AntlineTransporterBlock
                    && checkIfAntlinePowered(world, te.func_174877_v())) return true;
        }
        return false;
    }

    /**
     * Only adjacent antline indicators and timers affect ENABLED. Each is read from its boolean
     * activated property, or, if it has none, from isAntlineActive when it is an AntlineActivator.
     * The search stops at the first active one.
     */
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        boolean foundSpecificIndicator = false;
        boolean indicatorActive = false;
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            Block neighborBlock = neighborState.func_177230_c();
            String blockName = neighborBlock.getRegistryName() != null ? neighborBlock.getRegistryName().toString() : "";
            if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
                foundSpecificIndicator = true;
                BooleanProperty activatedProp = null;
                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                        activatedProp = (BooleanProperty) prop;
                        break;
                    }
                }
                if (activatedProp != null) {
                    if (neighborState.func_177229_b(activatedProp)) { indicatorActive = true; break; }
                } else if (neighborBlock instanceof AntlineActivator) {
                    if (((AntlineActivator) neighborBlock).isAntlineActive(neighborState)) { indicatorActive = true; break; }
                }
            }
        }
        // Logic:
        // 1. If NO specific indicator is attached, it is ALWAYS ENABLED.
        // 2. If an indicator IS attached, it requires it to be ACTIVE to be ENABLED.
        boolean finalEnabled = !foundSpecificIndicator || indicatorActive;
        
        // The state is written only when it changes, and forceUpdate then lets nearby antlines see
        // the new isAntlineActive result.
        if (state.func_177229_b(ENABLED) != finalEnabled) {
            world.func_180501_a(pos, state.func_206870_a(ENABLED, finalEnabled), 3);
            forceUpdate(world, pos);
        }
    }

    @Override
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED) && state.func_177229_b(ENABLED);
    }

    /**
     * Gives the side the plate rests against: ceiling gives UP, floor gives DOWN, and a wall plate
     * gives the opposite of its facing; e.g. facing EAST gives WEST.
     */
    public Direction getHorsedOn(BlockState state) {
        if (state.func_177229_b(FACE) == AttachFace.CEILING) return Direction.UP;
        if (state.func_177229_b(FACE) == AttachFace.FLOOR) return Direction.DOWN;
        return state.func_177229_b(field_185512_D).func_176734_d();
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            boolean isIncomingActive = checkIfLinkPowered(world, pos);
            boolean currentPowered = state.func_177229_b(POWERED);
            if (currentPowered != isIncomingActive) {
                // state is reassigned so checkIndicators below starts from the new POWERED value;
                // otherwise its ENABLED write would restore the old one.
                state = state.func_206870_a(POWERED, isIncomingActive);
                world.func_180501_a(pos, state, 3);
                forceUpdate(world, pos);

                TileEntity te = world.func_175625_s(pos);
                if (te instanceof AntlineTransporterTileEntity) {
                    int myId = ((AntlineTransporterTileEntity) te).getLinkId();
                    // Propagation happens only when this transporter's own POWERED changes, so
                    // link members do not re-broadcast an unchanged value.
                    propagateWirelessSignal(world, pos, myId, isIncomingActive);
                }
            }
            checkIndicators(world, pos, state);
        }
    }
    /**
     * Notifies around this position and around each of its six neighbours, reaching blocks two
     * steps away. The second ring calls back into this block, where unchanged flags end the chain.
     */
    private void forceUpdate(World world, BlockPos pos) {
        world.func_195593_d(pos, this);
        for (Direction d : Direction.values()) world.func_195593_d(pos.func_177972_a(d), this);
    }
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // On placement only ENABLED is computed, so a transporter placed beside an inactive
        // indicator starts disabled; POWERED waits for the first neighbour change.
        if (!world.field_72995_K) checkIndicators(world, pos, state);
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        AttachFace face = state.func_177229_b(FACE);
        if (face == AttachFace.FLOOR) return SHAPE_FLOOR;
        if (face == AttachFace.CEILING) return SHAPE_CEILING;
        switch (state.func_177229_b(field_185512_D)) {
            case NORTH: return SHAPE_NORTH;
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            default: return SHAPE_NORTH;
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.antline_transporter_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.antline_transporter_utility").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.antline_transporter_wrench").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, tooltip, flag);
    }

    /**
     * Clicking a block's top places a floor plate and clicking its bottom places a ceiling plate,
     * both turned to the placer's horizontal facing. A side click places a wall plate facing the
     * clicked face; e.g. clicking a north face gives facing NORTH.
     */
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        if (clickedFace == Direction.UP) return this.func_176223_P().func_206870_a(FACE, AttachFace.FLOOR).func_206870_a(field_185512_D, context.func_195992_f()).func_206870_a(POWERED, false).func_206870_a(ENABLED, true);
        else if (clickedFace == Direction.DOWN) return this.func_176223_P().func_206870_a(FACE, AttachFace.CEILING).func_206870_a(field_185512_D, context.func_195992_f()).func_206870_a(POWERED, false).func_206870_a(ENABLED, true);
        else return this.func_176223_P().func_206870_a(FACE, AttachFace.WALL).func_206870_a(field_185512_D, clickedFace).func_206870_a(POWERED, false).func_206870_a(ENABLED, true);
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties must be registered here for the constructor and placement to be able
        // to set them.
        builder.func_206894_a(field_185512_D, FACE, POWERED, ENABLED);
    }

    @Override
    public boolean hasTileEntity(BlockState state) { return true; }
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return new AntlineTransporterTileEntity(); }
}
