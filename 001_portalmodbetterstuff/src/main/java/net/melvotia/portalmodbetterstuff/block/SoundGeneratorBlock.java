/*
 * A redstone-driven sound block. Using it with a wrench either flips its play mode or marks its
 * SoundGeneratorTile as waiting for a sound ID from chat. Neighbour updates turn off-to-on
 * redstone changes into calls to the tile's playSelectedSound. POWERED stores the last input seen,
 * so a rising edge can be found by comparing it with the live input. LOCKED is read only in ONCE
 * mode and blocks replays until the block is unlocked. All state writes, messages and sounds
 * happen on the server only.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.SoundGeneratorTile;
import net.minecraft.block.AbstractBlock;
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
     * Last redstone input this block recorded; comparing it with the live input is how a rising
     * edge is detected.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Set after a ONCE-mode play, and cleared by a mode switch or by a locked block that sees
     * power on two or more sides; NORMAL mode never reads it.
     */
    public static final BooleanProperty LOCKED = BooleanProperty.func_177716_a("locked"); // Anti-Mashing
    /**
     * NORMAL plays on every rising edge, while ONCE plays one time and then waits until it is
     * unlocked.
     */
    public static final EnumProperty<SoundMode> MODE = EnumProperty.func_177709_a("mode", SoundMode.class);

    public SoundGeneratorBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Default state is facing north, unpowered, unlocked and in NORMAL mode; each property set
        // here must also be registered in the state builder below.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(LOCKED, false)
                .func_206870_a(MODE, SoundMode.NORMAL));
    }

    /**
     * Wrench handling. Only an item whose registry name is exactly portalmod:wrench, used on a
     * block whose block entity is a SoundGeneratorTile, is handled; anything else returns PASS so
     * other behaviour can apply. Both sides return SUCCESS in the handled case, but only the
     * server changes anything.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);

        // WRENCH CHECK
        if (heldItem.func_77973_b().getRegistryName().toString().equals("portalmod:wrench")) {

            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof SoundGeneratorTile) {
                SoundGeneratorTile gen = (SoundGeneratorTile) tileEntity;

                if (!world.field_72995_K) {

                    // Sneaking toggles the mode; a plain click instead sets the block entity to
                    // wait for chat input.
                    if (player.func_225608_bj_()) {
                        // MODO DE SONIDO
                        SoundMode newMode = state.func_177229_b(MODE) == SoundMode.NORMAL ? SoundMode.ONCE : SoundMode.NORMAL;

                        // LOCKED is cleared along with the mode change, so a block left locked in
                        // ONCE mode can fire again; for example, ONCE with LOCKED true becomes
                        // NORMAL with LOCKED false. Flag 3 notifies neighbours and sends the
                        // change to clients.
                        world.func_180501_a(pos, state
                                .func_206870_a(MODE, newMode)
                                .func_206870_a(LOCKED, false),
                                3);

                        // The mode's serialized name is upper-cased for display, so once is shown
                        // as ONCE.
                        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "[Generator] " + TextFormatting.WHITE + "Mode: " + TextFormatting.GOLD + newMode.func_176610_l().toUpperCase()), player.func_110124_au());

                    } else {
                        // CHAT
                        gen.setWaitingForInput(true);
                        player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "[Generator] " + TextFormatting.WHITE + "Type sound ID in chat"), player.func_110124_au());
                    }

                    // Runs after either branch; passing a null player means the wrench user hears
                    // the sound as well.
                    world.func_184133_a(null, pos, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmod:wrench_use")), SoundCategory.BLOCKS, 1.0F, 1.0F);
                }

                return ActionResultType.SUCCESS;
            }
        }
        // Reached when the held item is not the wrench, or when the block entity is missing or of
        // another type.
        return ActionResultType.PASS;
    }

    /**
     * Adds five grey tooltip lines whose wording comes from the translations for these keys.
     */
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_where").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_redstone").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_wrench_1").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.s_b_wrench_2").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Runs when a neighbouring block changes. On the server it syncs POWERED with the live
     * redstone input and plays the sound on a rising edge, meaning the input is on now and POWERED
     * was false before this call. In ONCE mode a rising edge plays only while unlocked and then
     * sets the lock; a locked block that sees power on at least two sides is unlocked with a click
     * and plays nothing on that update.
     */
    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {

            // Counts the directions in which the neighbour reports a signal above zero; for
            // example, levers on the east and west faces give 2. Only the ONCE-mode unlock check
            // uses this count.
            int powerCount = 0;
            for (Direction dir : Direction.values()) {
                if (world.func_175651_c(pos.func_177972_a(dir), dir) > 0) {
                    powerCount++;
                }
            }

            // Whether the block gets any redstone input at all, from any side.
            boolean hasPower = world.func_175640_z(pos);
            // Read before the state is updated, so hasPower && !isPowered marks exactly an
            // off-to-on change.
            boolean isPowered = state.func_177229_b(POWERED);

            if (hasPower != isPowered) {
                // Keep the updated state so later writes don't undo it
                state = state.func_206870_a(POWERED, hasPower);
                world.func_180501_a(pos, state, 3);
            }

            TileEntity tileEntity = world.func_175625_s(pos);
            if (tileEntity instanceof SoundGeneratorTile) {
                SoundGeneratorTile gen = (SoundGeneratorTile) tileEntity;

                if (state.func_177229_b(MODE) == SoundMode.ONCE) {
                    // The unlock takes priority and returns early, so the same update never also
                    // plays. Because POWERED is already true, a later update with steady power is
                    // not treated as an edge.
                    if (powerCount >= 2 && state.func_177229_b(LOCKED)) {
                        world.func_180501_a(pos, state.func_206870_a(LOCKED, false), 3);
                        // Plays at volume 0.5 and pitch 1.2 to signal the unlock.
                        world.func_184133_a(null, pos, SoundEvents.field_187617_cK, SoundCategory.BLOCKS, 0.5F, 1.2F);
                        return;
                    }

                    // Example: in ONCE mode, unlocked, with the input going from off to on, the
                    // sound plays and LOCKED becomes true. Turning the input off and on again then
                    // plays nothing until the block is unlocked.
                    if (hasPower && !isPowered && !state.func_177229_b(LOCKED)) {
                        gen.playSelectedSound();
                        world.func_180501_a(pos, state.func_206870_a(LOCKED, true), 3);
                    }

                } else {
                    // NORMAL mode has no lock, so every off-to-on change plays once and steady
                    // power never replays.
                    if (hasPower && !isPowered) {
                        gen.playSelectedSound();
                    }
                }
            }
        }
    }

    /**
     * Every state of this block has a block entity.
     */
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    /**
     * A new SoundGeneratorTile is created for each placed block.
     */
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new SoundGeneratorTile();
    }

    /**
     * Registers the four properties carried by every state of this block.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, POWERED, LOCKED, MODE);
    }

    /**
     * Values stored in MODE; each one is serialized as the lowercase string given here.
     */
    public enum SoundMode implements IStringSerializable {
        NORMAL("normal"),
        ONCE("once");

        private final String name;
        SoundMode(String name) {
            this.name = name;
        }
        /**
         * Returns the lowercase name that identifies this value in block-state data.
         */
        public String func_176610_l() { return this.name; }
    }
}
