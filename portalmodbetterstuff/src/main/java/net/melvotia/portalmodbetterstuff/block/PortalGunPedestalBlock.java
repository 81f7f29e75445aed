/*
 * Drives a powered block that turns in steps and, when a fire mode is set, fires the item held by
 * its PedestalTileEntity. A redstone neighbor change schedules the first tick. After that, ticks
 * alternate between phase 0, which rotates FACING one step and schedules phase 1, and phase 1,
 * which fires unless FIRE_MODE is OFF, returns to phase 0 and waits 100 ticks. The loop runs only
 * while the block is powered, because an unpowered tick returns without rescheduling. A
 * screwdriver-named item toggles the turn direction, or cycles the fire mode when sneaking, and
 * triggerAction turns FACING into an aim ray for a portal gun or a bow.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.portal.PortalEnd;
import net.portalmod.common.sorted.portalgun.PortalGun;

public class PortalGunPedestalBlock extends Block {

    /**
     * Reuses the horizontal facing property, so FACING only ever holds one of the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    /**
     * Chooses which way phase 0 turns: true turns FACING clockwise seen from above, false
     * counterclockwise.
     */
    public static final BooleanProperty ROTATE_RIGHT = BooleanProperty.func_177716_a("rotate_right");
    /**
     * Two-value step counter for the tick loop: 0 means the next tick rotates, 1 means the next
     * tick may fire. It lives in the block state, so a loop stopped by lost power resumes in the
     * same phase.
     */
    public static final IntegerProperty ACTION_PHASE = IntegerProperty.func_177719_a("phase", 0, 1);

    /**
     * Declaration order matters because the screwdriver steps by ordinal, so OFF, CYCLE, PRIMARY,
     * SECONDARY wrap back to OFF.
     */
    public enum FireMode implements IStringSerializable {
        OFF("off"),
        CYCLE("cycle"),
        PRIMARY("primary"),
        SECONDARY("secondary");

        private final String name;
        FireMode(String name) { this.name = name; }
        /**
         * This lowercase name is what the state property serializes, and the screwdriver message
         * shows it upper-cased.
         */
        public String func_176610_l() { return name; }
    }

    public static final EnumProperty<FireMode> FIRE_MODE = EnumProperty.func_177709_a("fire_mode", FireMode.class);

    /**
     * An 8 by 8 footprint centered in the block, 25.6 pixels or 1.6 blocks tall, so the outline
     * rises above the block space.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(4.0, 0.0, 4.0, 12.0, 25.6, 12.0);

    public PortalGunPedestalBlock(Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(ROTATE_RIGHT, false)
                .func_206870_a(ACTION_PHASE, 0)
                .func_206870_a(FIRE_MODE, FireMode.OFF));
    }

    /**
     * Looks the sound up by name in this mod's namespace at call time, so a missing registration
     * only logs an error instead of throwing. With no excluded player, every nearby listener hears
     * it.
     */
    private void playRegistrySound(World world, BlockPos pos, String soundName) {
        ResourceLocation soundLocation = new ResourceLocation("portalmodbetterstuff", soundName);
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);

        if (soundEvent != null) {
            System.out.println("[Pedestal Sound] Playing: " + soundName + " at " + pos);
            world.func_184133_a(null, pos, soundEvent, SoundCategory.BLOCKS, 1.0F, 1.0F);
        } else {
            System.out.println("[Pedestal Sound] ERROR: Sound '" + soundName + "' not found in registry!");
        }
    }

    /**
     * Any held item whose registry name contains "screwdriver" counts as the tool, and any other
     * item returns PASS so normal use goes on. The sound call runs on both sides, but the state
     * change and the message happen only on the server.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack handItem = player.func_184586_b(hand);
        if (handItem.func_77973_b().getRegistryName().toString().contains("screwdriver")) {
            world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);

            if (!world.field_72995_K) {
                if (player.func_225608_bj_()) {
                    FireMode current = state.func_177229_b(FIRE_MODE);
                    // Next mode by ordinal plus one, wrapped: SECONDARY (3) gives (3 + 1) % 4 = 0,
                    // which is OFF.
                    FireMode next = FireMode.values()[(current.ordinal() + 1) % FireMode.values().length];
                    // Flag 3 both updates neighbors and sends the new state to clients.
                    world.func_180501_a(pos, state.func_206870_a(FIRE_MODE, next), 3);
                    // The true argument shows the text above the hotbar instead of in chat.
                    player.func_146105_b(new StringTextComponent("Fire Mode: " + next.func_176610_l().toUpperCase()), true);
                } else {
                    boolean rot = !state.func_177229_b(ROTATE_RIGHT);
                    world.func_180501_a(pos, state.func_206870_a(ROTATE_RIGHT, rot), 3);
                    player.func_146105_b(new StringTextComponent("Rotation: " + (rot ? "Right" : "Left")), true);
                }
            }
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    /**
     * Reads the phase from the state passed in and writes a new state built from it. Each branch
     * schedules the next tick itself, so the early return on an unpowered block ends the loop
     * until a neighbor change restarts it.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        if (!worldIn.func_175640_z(pos)) return;

        int phase = state.func_177229_b(ACTION_PHASE);

        // FASE 0: Rotar física e som
        if (phase == 0) {
            System.out.println("[Pedestal] Phase 0: Rotating to next position.");

            playRegistrySound(worldIn, pos, "pedestal_rotate");

            // Example: NORTH with ROTATE_RIGHT true becomes EAST, and with false becomes WEST.
            Direction nextDir = state.func_177229_b(ROTATE_RIGHT) ?
                    state.func_177229_b(FACING).func_176746_e() :
                    state.func_177229_b(FACING).func_176735_f();

            // Writing phase 1 together with the new facing makes the next tick take the firing
            // branch.
            worldIn.func_180501_a(pos, state.func_206870_a(FACING, nextDir).func_206870_a(ACTION_PHASE, 1), 3);
            // A firing pedestal shoots 15 ticks after turning. In OFF mode it waits 35 ticks, and
            // that phase-1 tick only resets the phase.
            if (state.func_177229_b(FIRE_MODE) != FireMode.OFF) {
                worldIn.func_205220_G_().func_205360_a(pos, this, 15);
            } else {
                worldIn.func_205220_G_().func_205360_a(pos, this, 35);
            }
        }
        // FASE 1: Acción de disparo e som
        else {
            System.out.println("[Pedestal] Phase 1: Checking for fire action.");

            if (state.func_177229_b(FIRE_MODE) != FireMode.OFF) {
                System.out.println("[Pedestal] Firing gun!");

                playRegistrySound(worldIn, pos, "pedestal_shoot");

                this.triggerAction(worldIn, pos, state);
            }

            worldIn.func_180501_a(pos, state.func_206870_a(ACTION_PHASE, 0), 3);
            // A 100-tick pause before the next turn, so a full cycle takes 115 ticks with firing
            // and 135 without.
            worldIn.func_205220_G_().func_205360_a(pos, this, 100);
        }
    }

    /**
     * Does nothing without a PedestalTileEntity or when the stored stack is empty. Only a
     * PortalGun item or a bow is fired; any other item passes through both checks without effect.
     */
    private void triggerAction(ServerWorld world, BlockPos pos, BlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof PedestalTileEntity)) return;

        ItemStack stack = ((PedestalTileEntity) te).getStoredItem();
        if (stack.func_190926_b()) {
            System.out.println("[Pedestal] Action failed: No item in pedestal.");
            return;
        }

        Direction facing = state.func_177229_b(FACING);

        // Both branches give the same height, 1.2 blocks above the block's base.
        double startY = (stack.func_77973_b() instanceof PortalGun) ? pos.func_177956_o() + 1.2 : pos.func_177956_o() + 1.2;

        // Worked example: NORTH has a horizontal angle of 180, so correctedYaw is 90, yawRad is
        // pi/2, lookX is -1 and lookZ is 0, and the shot runs along negative X.
        float correctedYaw = facing.func_185119_l() - 90.0F;
        double yawRad = Math.toRadians(correctedYaw);

        double lookX = -Math.sin(yawRad);
        double lookZ = Math.cos(yawRad);

        Vector3d forwardVec = new Vector3d(lookX, 0, lookZ).func_72432_b();
        // rightVec is forwardVec turned a quarter turn in the XZ plane. With rightOffset at 0 it
        // adds nothing to the start point.
        Vector3d rightVec = new Vector3d(-lookZ, 0, lookX).func_72432_b();

        double startX = pos.func_177958_n() + 0.5;
        double startZ = pos.func_177952_p() + 0.5;

        // For a portal gun the start moves 0.125 back along the aim, so NORTH gives startX = x +
        // 0.625. Other items move 0.2 along FACING's own offset, so NORTH gives startZ = z + 0.3.
        if (stack.func_77973_b() instanceof PortalGun) {
            double forwardOffset = -0.125;
            double rightOffset = 0.0;
            startX += (forwardVec.field_72450_a * forwardOffset) + (rightVec.field_72450_a * rightOffset);
            startZ += (forwardVec.field_72449_c * forwardOffset) + (rightVec.field_72449_c * rightOffset);
        } else {
            startX += facing.func_82601_c() * 0.2;
            startZ += facing.func_82599_e() * 0.2;
        }

        Vector3d start = new Vector3d(startX, startY, startZ);

        // The -0.15 pitch tilts the aim slightly downward before normalizing. Scaled by range, the
        // end point lies 64 blocks from start along that line.
        double pitch = -0.15;
        Vector3d lookVec = new Vector3d(lookX, pitch, lookZ).func_72432_b();
        double range = 64.0;
        Vector3d end = start.func_178787_e(lookVec.func_186678_a(range));

        if (stack.func_77973_b() instanceof PortalGun) {
            System.out.println("[Pedestal] Placing portal via PortalGun logic.");

            // The ray goes through PortalGun.customClip, not the world's own ray trace, with
            // outline block shapes, no fluids and no entity in the context.
            RayTraceContext context = new RayTraceContext(start, end, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, null);
            BlockRayTraceResult rayTraceResult = PortalGun.customClip(world, context);

            // Portal placement takes a player, so a Forge fake player is moved to the start point
            // with the corrected yaw and a pitch of 15 and acts as the shooter.
            FakePlayer fake = FakePlayerFactory.getMinecraft(world);
            fake.func_70080_a(start.field_72450_a, start.field_72448_b, start.field_72449_c, correctedYaw, 15.0F);

            FireMode storedMode = state.func_177229_b(FIRE_MODE);
            PortalEnd targetType;

            if (storedMode == FireMode.PRIMARY) {
                targetType = PortalEnd.PRIMARY;
            } else if (storedMode == FireMode.SECONDARY) {
                targetType = PortalEnd.SECONDARY;
            } else {
                // The remaining mode reads LastPortal from the stack's tag. A value of -1 gives
                // SECONDARY, and any other value, including the 0 a missing key reads as, gives
                // PRIMARY.
                int lastPortal = stack.func_196082_o().func_74762_e("LastPortal");
                targetType = (lastPortal == -1) ? PortalEnd.SECONDARY : PortalEnd.PRIMARY;
            }

            PortalGun.placePortal(fake, world, targetType, stack, rayTraceResult);
        }
        else if (stack.func_77973_b() == Items.field_151031_f) {
            System.out.println("[Pedestal] Shooting arrow from bow.");
            // The arrow spawns at the start point and is shot along the same tilted look direction
            // at speed 3.0 with zero inaccuracy.
            ArrowEntity arrowEntity = new ArrowEntity(world, start.field_72450_a, start.field_72448_b, start.field_72449_c);
            FakePlayer fake = FakePlayerFactory.getMinecraft(world);
            fake.field_70177_z = correctedYaw;
            arrowEntity.func_70186_c(lookX, pitch, lookZ, 3.0F, 0.0F);
            world.func_217376_c(arrowEntity);
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.pedestal_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.pedestal_key_take_put").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.pedestal_rotation_wrench").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.pedestal_change_wrench").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Only starts the loop. On the server, when the block is powered and no tick is already
     * pending for it, one is scheduled a tick later. The pending check keeps repeated neighbor
     * updates from stacking several loops.
     */
    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            if (world.func_175640_z(pos)) {
                if (!world.func_205220_G_().func_205359_a(pos, this)) {
                    System.out.println("[Pedestal] Redstone signal detected at " + pos);
                    world.func_205220_G_().func_205360_a(pos, this, 1);
                }
            }
        }
    }

    /**
     * Every pedestal gets a PedestalTileEntity, which triggerAction reads to find the stored item.
     */
    @Override
    public boolean hasTileEntity(BlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return new PedestalTileEntity(); }

    /**
     * All four properties must be registered here, or the defaults set in the constructor would
     * refer to unknown properties.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, ROTATE_RIGHT, ACTION_PHASE, FIRE_MODE);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) { return SHAPE; }
}
