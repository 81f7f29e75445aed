// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.PlayerEntity, written from the mod's callers.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Either;

import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

/**
 * A player: name and offline UUID, abilities (creative/spectator), held items, messages received
 * (kept in lists a run can read), sneaking (which also dismounts), sleeping with the game's checks.
 */
public abstract class PlayerEntity extends LivingEntity {
    static {
        AttributeModifierMap.put(EntityType.field_200729_aH, func_234570_el_().func_233813_a_());
    }

    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private final String name;
    private boolean spectator;
    private net.minecraft.util.HandSide primaryHand = net.minecraft.util.HandSide.RIGHT;
    /** Every chat and status message sent to this player, oldest first. */
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    /** The status messages sent to the action bar, oldest first. */
    public final List<ITextComponent> actionBarMessages = new ArrayList<>();

    public PlayerEntity(World world, String name) {
        super(EntityType.field_200729_aH, world);
        this.name = name;
        func_184221_a(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** Living attributes, walking speed 0.1, attack damage 1. */
    public static AttributeModifierMap.MutableAttribute func_234570_el_() {
        return LivingEntity.func_233639_cI_()
                .func_233815_a_(Attributes.field_233823_f_, 1.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.1D);
    }

    // getPrimaryHand: the side of the main hand (the client's option; right unless set)
    @Override
    public net.minecraft.util.HandSide func_184591_cq() {
        return primaryHand;
    }

    // setPrimaryHand
    public void func_184819_a(net.minecraft.util.HandSide hand) {
        this.primaryHand = hand;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }

    // ---- game mode ----

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    @Override
    public boolean func_175149_v() {
        return spectator;
    }

    /** Stand-in: switches creative mode (no damage, may fly) on or off. */
    public void setCreative(boolean creative) {
        field_71075_bZ.field_75098_d = creative;
        field_71075_bZ.field_75102_a = creative || spectator;
        field_71075_bZ.field_75101_c = creative || spectator;
        if (creative) spectator = false;
    }

    // ---- messages ----

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        receivedMessages.add(message);
        if (actionBar) actionBarMessages.add(message);
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
        receivedMessages.add(message);
    }

    // ---- damage ----

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_71075_bZ.field_75102_a && !source.func_76357_e()) {
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    /** Hits the entity with the attack damage attribute, as the player's attack. */
    public void func_71059_n(net.minecraft.entity.Entity target) {
        if (!target.func_70075_an() || target == this) return;
        func_184609_a(net.minecraft.util.Hand.MAIN_HAND);
        target.func_70097_a(DamageSource.func_76365_a(this), (float) func_233637_b_(Attributes.field_233823_f_));
    }

    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        if (field_71075_bZ.field_75101_c) return false;
        return super.func_225503_b_(distance, damageMultiplier);
    }

    /** Players are not removed after dying; they wait to respawn. */
    @Override
    protected void func_70609_aI() {
        ++field_70725_aQ;
    }

    @Override
    public boolean func_70104_M() {
        return !spectator && super.func_70104_M();
    }

    // ---- size, sounds, riding ----

    @Override
    public EntitySize func_213305_a(Pose poseIn) {
        switch (poseIn) {
            case SLEEPING:
            case DYING:
                return EntitySize.func_220314_b(0.2F, 0.2F);
            case CROUCHING:
                return EntitySize.func_220311_c(0.6F, 1.5F);
            case SWIMMING:
            case FALL_FLYING:
            case SPIN_ATTACK:
                return EntitySize.func_220311_c(0.6F, 0.6F);
            default:
                return EntitySize.func_220311_c(0.6F, 1.8F);
        }
    }

    @Override
    protected float func_213316_a(Pose poseIn, EntitySize sizeIn) {
        switch (poseIn) {
            case SWIMMING:
            case FALL_FLYING:
            case SPIN_ATTACK:
                return 0.4F;
            case CROUCHING:
                return 1.27F;
            case SLEEPING:
            case DYING:
                return 0.2F;
            default:
                return 1.62F;
        }
    }

    @Override
    public double func_70033_W() {
        return -0.35D;
    }

    /** A sneaking passenger gets off (on the server). */
    @Override
    public void func_70098_U() {
        if (field_70170_p != null && !field_70170_p.field_72995_K && func_225608_bj_() && func_184218_aH()) {
            func_184210_p();
            func_226284_e_(false);
            return;
        }
        super.func_70098_U();
    }

    // ---- ticking ----

    @Override
    public void func_70071_h_() {
        if (func_70608_bn() && field_70170_p != null && !field_70170_p.field_72995_K && isDay(field_70170_p)) {
            func_213366_dy();
        }
        super.func_70071_h_();
        if (!func_70608_bn() && func_213283_Z() != Pose.DYING && !field_70128_L) {
            func_213301_b(func_225608_bj_() && !func_184218_aH() ? Pose.CROUCHING : Pose.STANDING);
        }
    }

    // ---- sleeping ----

    /** Day by the world's time of day (beds work from 12542 to 23459 of each 24000). */
    static boolean isDay(World world) {
        long t = world.func_72820_D() % 24000L;
        return t < 12542L || t >= 23460L;
    }

    /**
     * Tries to sleep in the bed at the position: too far (more than 3 blocks across or 2 up/down from the
     * centres of both bed halves), obstructed (a full block above either half), day, or a monster within 8
     * blocks (5 up/down) give the reason on the left; otherwise the player lies down and the right is given.
     */
    public Either<SleepResult, Boolean> func_213819_a(BlockPos at) {
        if (func_70608_bn() || !func_70089_S()) {
            return Either.left(SleepResult.OTHER_PROBLEM);
        }
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            double cx = at.func_177958_n() + 0.5D, cy = at.func_177956_o(), cz = at.func_177952_p() + 0.5D;
            // a bed's other half lies behind the sleeping place, against its FACING
            BlockState bed = field_70170_p.func_180495_p(at);
            BlockPos other = bed.func_235901_b_(HorizontalBlock.field_185512_D) ? at.func_177972_a(bed.func_177229_b(HorizontalBlock.field_185512_D).func_176734_d()) : at;
            if (!isReachable(at) && !isReachable(other)) {
                return Either.left(SleepResult.TOO_FAR_AWAY);
            }
            if (isFullBlock(at.func_177984_a()) || isFullBlock(other.func_177984_a())) {
                return Either.left(SleepResult.OBSTRUCTED);
            }
            if (isDay(field_70170_p)) {
                return Either.left(SleepResult.NOT_POSSIBLE_NOW);
            }
            if (!func_184812_l_()) {
                AxisAlignedBB area = new AxisAlignedBB(cx - 8.0D, cy - 5.0D, cz - 8.0D, cx + 8.0D, cy + 5.0D, cz + 8.0D);
                List<MobEntity> monsters = field_70170_p.func_175647_a(MobEntity.class, area,
                        e -> e.func_70089_S() && e.func_200600_R() != null && e.func_200600_R().func_220339_d() == EntityClassification.MONSTER);
                if (!monsters.isEmpty()) {
                    return Either.left(SleepResult.NOT_SAFE);
                }
            }
        }
        func_213342_e(at);
        return Either.right(Boolean.TRUE);
    }

    private boolean isReachable(BlockPos pos) {
        return Math.abs(func_226277_ct_() - (pos.func_177958_n() + 0.5D)) <= 3.0D && Math.abs(func_226278_cu_() - pos.func_177956_o()) <= 2.0D
                && Math.abs(func_226281_cx_() - (pos.func_177952_p() + 0.5D)) <= 3.0D;
    }

    private boolean isFullBlock(BlockPos pos) {
        BlockState state = field_70170_p.func_180495_p(pos);
        if (state == null) return false;
        VoxelShape shape = state.func_196952_d(field_70170_p, pos);
        if (shape == null || shape.func_197766_b()) return false;
        for (AxisAlignedBB bb : shape.func_197756_d()) {
            if (bb.field_72340_a <= 1.0E-6D && bb.field_72338_b <= 1.0E-6D && bb.field_72339_c <= 1.0E-6D
                    && bb.field_72336_d >= 1.0D - 1.0E-6D && bb.field_72337_e >= 1.0D - 1.0E-6D && bb.field_72334_f >= 1.0D - 1.0E-6D) {
                return true;
            }
        }
        return false;
    }

    // ---- NBT ----

    public static enum SleepResult {
        NOT_POSSIBLE_NOW("block.minecraft.bed.no_sleep"),
        TOO_FAR_AWAY("block.minecraft.bed.too_far_away"),
        OBSTRUCTED("block.minecraft.bed.obstructed"),
        OTHER_PROBLEM(null),
        NOT_SAFE("block.minecraft.bed.not_safe");

        @Nullable
        private final String messageKey;

        SleepResult(@Nullable String messageKey) {
            this.messageKey = messageKey;
        }

        /** The message telling the player why they cannot sleep, or null. */
        @Nullable
        public ITextComponent func_221259_a() {
            return messageKey == null ? null : new TranslationTextComponent(messageKey);
        }
    }
}
