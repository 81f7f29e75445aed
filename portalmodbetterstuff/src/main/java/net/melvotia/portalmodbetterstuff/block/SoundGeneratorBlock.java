/*
 * Runs a horizontal block with a per-block tile entity that plays the tile's selected sound when
 * redstone power rises. Using the screwdriver item on it works only on the server. Sneaking
 * toggles the mode between NORMAL and ONCE and clears LOCKED. Otherwise the tile is flagged as
 * waiting and stored in a shared map under the player's id. The neighbour-update handler keeps
 * POWERED in step with the world to detect rising edges. In ONCE mode, LOCKED latches after one
 * play until two or more powered neighbours or a mode change clear it.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.events.ModEvents;
import net.melvotia.portalmodbetterstuff.tileentity.SoundGeneratorTile;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundGeneratorBlock extends HorizontalBlock {

    /**
     * Holds the last power level seen, so neighbour updates can compare it with the current one
     * and catch only the off-to-on change.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Only read in ONCE mode: set after a play and cleared by a mode toggle or a multi-source
     * reset.
     */
    public static final BooleanProperty LOCKED = BooleanProperty.func_177716_a("locked");
    public static final EnumProperty<SoundMode> MODE = EnumProperty.func_177709_a("mode", SoundMode.class);

    /**
     * The strings returned here are the values the MODE property uses in the block state.
     */
    public enum SoundMode implements IStringSerializable {
        NORMAL("normal"),
        ONCE("once");

        private final String name;
        SoundMode(String name) { this.name = name; }
        @Override
        public String func_176610_l() { return this.name; }
    }

    public SoundGeneratorBlock(Properties props) {
        super(props);
        // Every property registered in the state builder gets a starting value here, so a freshly
        // placed generator is unpowered, unlocked and in NORMAL mode.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(LOCKED, false)
                .func_206870_a(MODE, SoundMode.NORMAL));
    }
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);

        // The held item is matched by its full registry name string; any other item, or an empty
        // hand, falls through to PASS.
        if (heldItem.func_77973_b().getRegistryName().toString().equals("portalmodbetterstuff:screwdriver")) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof SoundGeneratorTile) {
                // The client still returns SUCCESS, but mode changes, map entries, chat messages
                // and the sound happen only on the server.
                if (!world.field_72995_K) {
                    if (player.func_225608_bj_()) {

                        // A two-way toggle: NORMAL becomes ONCE and ONCE becomes NORMAL.
                        SoundMode nextMode = (state.func_177229_b(MODE) == SoundMode.NORMAL) ? SoundMode.ONCE : SoundMode.NORMAL;

                        // LOCKED is cleared with the mode change, so switching into ONCE always
                        // starts unlatched. Flag 3 notifies neighbours and sends the change to
                        // clients.
                        world.func_180501_a(pos, state.func_206870_a(MODE, nextMode).func_206870_a(LOCKED, false), 3);

                        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "[Generator] " + TextFormatting.WHITE + "Mode: " + TextFormatting.GOLD + nextMode.func_176610_l().toUpperCase()), player.func_110124_au());
                    } else {

                        ((SoundGeneratorTile) te).setWaitingForInput(true);
                        // The map is keyed by player id, so a second click by the same player
                        // replaces their earlier entry with this tile.
                        ModEvents.WAITING_SOUND_GENERATORS.put(player.func_110124_au(), (SoundGeneratorTile) te);
                        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "[Generator] " + TextFormatting.WHITE + "Type sound ID in chat"), player.func_110124_au());
                    }

                    // The sound event is looked up by id on every use, and the null player
                    // argument means everyone nearby hears it, including the user.
                    world.func_184133_a(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmodbetterstuff:screwdriver_use")), SoundCategory.PLAYERS, 1.0F, 1.0F);
                }
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_where").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_redstone").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_wrench_1").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_wrench_2").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {

            // Count neighbours that send a redstone signal into this block
            int activeSources = 0;
            // Counts each of the six adjacent positions whose signal toward this block is above
            // zero. For example, a lever on one side and a powered block on another give 2.
            for (Direction directionToCheck : Direction.values()) {
                if (world.func_175651_c(pos.func_177972_a(directionToCheck), directionToCheck) > 0) {
                    activeSources++;
                }
            }

            boolean isPowered = world.func_175640_z(pos);
            boolean wasPowered = state.func_177229_b(POWERED);

            // The state is written only when power changed, and the local state is reassigned so
            // the later LOCKED writes keep the new POWERED value.
            if (isPowered != wasPowered) {
                state = state.func_206870_a(POWERED, isPowered);
                world.func_180501_a(pos, state, 3);
            }

            TileEntity te = world.func_175625_s(pos);
            if (te instanceof SoundGeneratorTile) {
                SoundGeneratorTile tile = (SoundGeneratorTile) te;
                SoundMode currentMode = state.func_177229_b(MODE);

                // Example in ONCE mode: the first pulse plays and locks, and later pulses are
                // ignored until reset.
                if (currentMode == SoundMode.ONCE) {

                    // Two or more powered neighbours reset a locked generator
                    if (activeSources >= 2 && state.func_177229_b(LOCKED)) {
                        world.func_180501_a(pos, state.func_206870_a(LOCKED, false), 3);
                        world.func_184133_a(null, pos, SoundEvents.field_187617_cK, SoundCategory.BLOCKS, 0.5F, 1.2F);
                        return;
                    }

                    if (isPowered && !wasPowered && !state.func_177229_b(LOCKED)) {
                        tile.playSelectedSound();
                        world.func_180501_a(pos, state.func_206870_a(LOCKED, true), 3);
                    }
                } else {
                    // NORMAL mode plays once per rising edge; holding power on does not repeat the
                    // sound.
                    if (isPowered && !wasPowered) {
                        tile.playSelectedSound();
                    }
                }
            }
        }
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every state of this block carries a tile entity, which stores the sound selection and
        // the waiting flag used above.
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new SoundGeneratorTile();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties must be listed here, or the default state set in the constructor
        // would reference an unknown property.
        builder.func_206894_a(field_185512_D, POWERED, LOCKED, MODE);
    }
}
