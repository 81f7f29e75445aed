// Stand-in for Minecraft 1.16.5: net.minecraft.entity.LivingEntity, written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * An entity with health (from its type's attribute map), equipment, AI hook, walking
 * physics (move input, gravity 0.08, drag), pushing, hurt-resistance after a hit, fall damage, death
 * (removed 20 ticks after dying), sleeping and arm swing.
 */
public abstract class LivingEntity extends Entity {
    private static final DataParameter<Float> field_184632_c = EntityDataManager.func_187226_a(LivingEntity.class, DataSerializers.field_187193_c);

    private final Map<Attribute, ModifiableAttributeInstance> attributes = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
    public float field_70702_br;
    public float field_70701_bs;
    public float field_191988_bg;
    public float field_70733_aJ;
    public float field_70732_aI;
    public int field_110158_av;
    public boolean field_82175_bq;
    public float field_70759_as;
    public float field_70758_at;
    public float field_70761_aq;
    public float field_70760_ar;
    public int field_70725_aQ;
    public int field_70737_aN;
    public int field_70738_aO;
    public int field_70771_an = 20;
    protected boolean field_70729_aU;
    protected float field_110153_bc;
    @Nullable
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        AttributeModifierMap map = type != null ? AttributeModifierMap.get(type) : null;
        if (map == null) {
            map = func_233639_cI_().func_233813_a_();
        }
        for (Map.Entry<Attribute, Double> e : map.getBaseValues().entrySet()) {
            attributes.put(e.getKey(), new ModifiableAttributeInstance(e.getKey(), e.getValue()));
        }
        this.field_70138_W = 0.6F;
        func_70606_j(func_110138_aP());
        this.field_70759_as = this.field_70177_z;
        this.field_70761_aq = this.field_70177_z;
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(field_184632_c, 1.0F);
    }

    /** The attributes every living entity has: max health, knockback resistance, movement speed. */
    public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
        return AttributeModifierMap.func_233803_a_()
                .func_233814_a_(Attributes.field_233818_a_)
                .func_233814_a_(Attributes.field_233820_c_)
                .func_233814_a_(Attributes.field_233821_d_);
    }

    // ---- attributes, health ----

    /** The attribute's value on this entity; the attribute's default when the entity's map lacks it. */
    public double func_233637_b_(Attribute attribute) {
        ModifiableAttributeInstance inst = attributes.get(attribute);
        return inst != null ? inst.func_111126_e() : attribute.func_111108_a();
    }

    public float func_110143_aJ() {
        return field_70180_af.func_187225_a(field_184632_c);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_187227_b(field_184632_c, Math.max(0.0F, Math.min(func_110138_aP(), health)));
    }

    public final float func_110138_aP() {
        return (float) func_233637_b_(Attributes.field_233818_a_);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && func_110143_aJ() > 0.0F;
    }

    // ---- damage, death ----

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, no Forge attack event is posted, shields never block and the attacker
        // causes no knockback.
        if (func_180431_b(source)) return false;
        if (field_70170_p == null || field_70170_p.field_72995_K) return false;
        if (field_70128_L || func_110143_aJ() <= 0.0F) return false;
        if (func_70608_bn()) func_213366_dy();
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70738_aO = 10;
            field_70737_aN = field_70738_aO;
        }
        if (func_110143_aJ() <= 0.0F) {
            func_70645_a(source);
        }
        return true;
    }

    /**
     * Damage comes straight off health here. Minecraft first reduces it by armor, protection
     * enchantments and resistance, takes it from absorption, and posts Forge's hurt and damage
     * events.
     */
    protected void func_70665_d(DamageSource source, float amount) {
        if (!func_180431_b(source) && amount > 0.0F) {
            func_70606_j(func_110143_aJ() - amount);
        }
    }

    public void func_70645_a(DamageSource cause) {
        // This stub only sets the dying flag and pose. Minecraft's version also posts Forge's
        // death event and drops loot.
        if (field_70128_L || field_70729_aU) return;
        field_70729_aU = true;
        func_213301_b(Pose.DYING);
    }

    /** Counts the dying ticks; the body is removed after 20. */
    protected void func_70609_aI() {
        ++field_70725_aQ;
        if (field_70725_aQ >= 20 && !field_70128_L) {
            func_70106_y();
        }
    }

    @Override
    protected void func_70076_C() {
        func_70097_a(DamageSource.field_76380_i, 4.0F);
    }

    public void func_174812_G() {
        func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
    }

    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        // Forge's fall event is not posted and jump boost does not lower the damage here, unlike
        // Minecraft. For example, a 5.5-block fall at multiplier 1 gives ceil(2.5) = 3.
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) {
            func_70097_a(DamageSource.field_76379_h, damage);
            return true;
        }
        return false;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        return func_70089_S() && !func_175149_v();
    }

    // ---- ticking ----

    /** Posts LivingUpdateEvent first (a cancelled event skips the tick), then ticks. */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
            return;
        }
        this.field_70732_aI = field_70733_aJ;
        this.field_70760_ar = field_70761_aq;
        this.field_70758_at = field_70759_as;
        super.func_70071_h_();
        if (!field_70128_L) {
            func_70636_d();
        }
        func_82168_bl();
    }

    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (field_70737_aN > 0) --field_70737_aN;
        if (func_110143_aJ() <= 0.0F) {
            func_70609_aI();
        }
    }

    @Override
    protected void moveByMotion() {
        // living entities move in func_213352_e
    }

    /** AI, movement input, travel and pushing. */
    public void func_70636_d() {
        if (func_70610_aX()) {
            field_70702_br = 0.0F;
            field_191988_bg = 0.0F;
        } else if (field_70170_p != null && !field_70170_p.field_72995_K) {
            func_70626_be();
        }
        field_70702_br *= 0.98F;
        field_191988_bg *= 0.98F;
        if (!func_184218_aH()) {
            func_213352_e(new Vector3d(field_70702_br, field_70701_bs, field_191988_bg));
        }
        func_85033_bc();
    }

    /** The AI step; mobs tick their goals here. */
    protected void func_70626_be() {
    }

    protected boolean func_70610_aX() {
        return func_110143_aJ() <= 0.0F || func_70608_bn();
    }

    /** Walks by the input (strafe, up, forward) at the move speed, moves, then gravity 0.08 and drag. */
    public void func_213352_e(Vector3d travelVector) {
        // Ground slipperiness is fixed at 0.6 for every block, and ground speed is not scaled by
        // 0.216/f³ as in Minecraft (there f = 0.546 gives about 1.33 times the attribute). Water,
        // lava, ladders and elytra are not handled.
        float slip = field_70122_E ? 0.6F * 0.91F : 0.91F;
        float speed = field_70122_E ? func_70689_ay() : 0.02F;
        func_213309_a(speed, travelVector);
        func_213315_a(MoverType.SELF, func_213322_ci());
        Vector3d m = func_213322_ci();
        double my = m.field_72448_b;
        if (!func_189652_ae()) {
            my -= 0.08D;
        }
        func_213293_j(m.field_72450_a * slip, my * 0.98D, m.field_72449_c * slip);
    }

    /** Adds the input turned by the yaw, scaled to the speed. */
    public void func_213309_a(float speed, Vector3d input) {
        double lenSq = input.field_72450_a * input.field_72450_a + input.field_72448_b * input.field_72448_b + input.field_72449_c * input.field_72449_c;
        if (lenSq < 1.0E-7D) return;
        Vector3d v = (lenSq > 1.0D ? input.func_72432_b() : input).func_186678_a(speed);
        double sin = Math.sin(Math.toRadians(field_70177_z));
        double cos = Math.cos(Math.toRadians(field_70177_z));
        func_213317_d(func_213322_ci().func_72441_c(
                v.field_72450_a * cos - v.field_72449_c * sin,
                v.field_72448_b,
                v.field_72449_c * cos + v.field_72450_a * sin));
    }

    /** Walking speed: the movement speed attribute. */
    public float func_70689_ay() {
        return (float) func_233637_b_(Attributes.field_233821_d_);
    }

    /** Pushes apart from pushable entities overlapping this one. */
    protected void func_85033_bc() {
        if (field_70170_p == null) return;
        List<net.minecraft.entity.Entity> list = field_70170_p.func_175674_a(this, func_174813_aQ(), e -> e.func_70104_M());
        for (net.minecraft.entity.Entity e : list) {
            if (e != this && !e.field_70128_L) e.func_70108_f(this);
        }
    }

    /** Whether nothing blocks the line from this entity's eyes to the other's. */
    public boolean func_70685_l(net.minecraft.entity.Entity other) {
        if (other.field_70170_p != this.field_70170_p) return false;
        Vector3d from = new Vector3d(func_226277_ct_(), func_226280_cw_(), func_226281_cx_());
        Vector3d to = new Vector3d(other.func_226277_ct_(), other.func_226280_cw_(), other.func_226281_cx_());
        RayTraceResult hit = field_70170_p.func_217299_a(new RayTraceContext(from, to, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        return hit == null || hit.func_216346_c() == RayTraceResult.Type.MISS;
    }

    // ---- rotation ----

    public void func_70034_d(float yawHead) {
        this.field_70759_as = yawHead;
    }

    public void func_181013_g(float offset) {
        this.field_70761_aq = offset;
    }

    // ---- arm swing ----

    public void func_184609_a(Hand hand) {
        // The swing lasts a fixed 6 ticks and restarts once 3 have passed. Minecraft lengthens or
        // shortens it with haste and mining fatigue and sends the swing to clients.
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
        }
    }

    protected void func_82168_bl() {
        if (field_82175_bq) {
            ++field_110158_av;
            if (field_110158_av >= 6) {
                field_110158_av = 0;
                field_82175_bq = false;
            }
        } else {
            field_110158_av = 0;
        }
        field_70733_aJ = field_110158_av / 6.0F;
    }

    // ---- equipment ----

    public ItemStack func_184582_a(EquipmentSlotType slot) {
        ItemStack stack = equipment.get(slot);
        return stack != null ? stack : ItemStack.field_190927_a;
    }

    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        List<ItemStack> list = new ArrayList<>();
        list.add(func_184582_a(EquipmentSlotType.FEET));
        list.add(func_184582_a(EquipmentSlotType.LEGS));
        list.add(func_184582_a(EquipmentSlotType.CHEST));
        list.add(func_184582_a(EquipmentSlotType.HEAD));
        return list;
    }

    public ItemStack func_184586_b(Hand hand) {
        return func_184582_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EquipmentSlotType.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EquipmentSlotType.OFFHAND);
    }

    public HandSide func_184591_cq() {
        // Always the right hand here. In Minecraft, subclasses decide, and mobs can be
        // left-handed.
        return HandSide.RIGHT;
    }

    // ---- riding ----

    @Override
    public void func_184210_p() {
        net.minecraft.entity.Entity vehicle = func_184187_bx();
        super.func_184210_p();
        if (vehicle != null && vehicle != func_184187_bx() && field_70170_p != null && !field_70170_p.field_72995_K) {
            func_110145_l(vehicle);
        }
    }

    /** Puts this entity where the vehicle it left says. */
    public void func_110145_l(net.minecraft.entity.Entity vehicle) {
        Vector3d pos = vehicle.func_230268_c_(this);
        func_70634_a(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
    }

    // ---- sleeping ----

    public Optional<BlockPos> func_213374_dv() {
        return Optional.ofNullable(sleepingPos);
    }

    public boolean func_70608_bn() {
        return sleepingPos != null;
    }

    public void func_213342_e(BlockPos pos) {
        if (func_184218_aH()) func_184210_p();
        func_213301_b(Pose.SLEEPING);
        BlockState bed = field_70170_p == null ? null : field_70170_p.func_180495_p(pos);
        if (bed != null && bed.func_177230_c().isBed(bed, field_70170_p, pos, this)) {
            bed.func_177230_c().setBedOccupied(bed, field_70170_p, pos, this, true);
        }
        func_70107_b(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.6875D, pos.func_177952_p() + 0.5D);
        this.sleepingPos = pos;
        func_213317_d(Vector3d.field_186680_a);
        this.field_70160_al = true;
    }

    /** Gets up, standing on top of the bed block. */
    public void func_213366_dy() {
        if (sleepingPos != null) {
            BlockPos pos = sleepingPos;
            this.sleepingPos = null;
            BlockState bed = field_70170_p == null ? null : field_70170_p.func_180495_p(pos);
            if (bed != null && bed.func_177230_c().isBed(bed, field_70170_p, pos, this)) {
                bed.func_177230_c().setBedOccupied(bed, field_70170_p, pos, this, false);
            }
            func_213301_b(Pose.STANDING);
            // The entity always stands on top of the bed block, at y + 1.1. Minecraft first looks
            // for a free spot beside the bed and uses this only when none is found.
            func_70107_b(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.1D, pos.func_177952_p() + 0.5D);
        }
    }

    // ---- NBT ----

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        nbt.func_74776_a("Health", func_110143_aJ());
        nbt.func_74768_a("HurtTime", field_70737_aN);
        nbt.func_74768_a("DeathTime", field_70725_aQ);
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            ItemStack stack = equipment.get(slot);
            if (stack != null && !stack.func_190926_b()) {
                // Only this stub saves equipment under per-slot "Equipment.<slot>" keys.
                // Minecraft's mobs save "ArmorItems" and "HandItems" lists, and Minecraft also
                // saves effects, attributes and absorption.
                nbt.func_218657_a("Equipment." + slot.func_188450_d(), stack.func_77955_b(new CompoundNBT()));
            }
        }
        if (sleepingPos != null) {
            nbt.func_74768_a("SleepingX", sleepingPos.func_177958_n());
            nbt.func_74768_a("SleepingY", sleepingPos.func_177956_o());
            nbt.func_74768_a("SleepingZ", sleepingPos.func_177952_p());
        }
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        if (nbt.func_74764_b("Health")) {
            func_70606_j(nbt.func_74760_g("Health"));
        }
        field_70737_aN = nbt.func_74762_e("HurtTime");
        field_70725_aQ = nbt.func_74762_e("DeathTime");
        for (EquipmentSlotType slot : EquipmentSlotType.values()) {
            String key = "Equipment." + slot.func_188450_d();
            if (nbt.func_74764_b(key)) {
                equipment.put(slot, ItemStack.func_199557_a(nbt.func_74775_l(key)));
            }
        }
        if (nbt.func_74764_b("SleepingX")) {
            sleepingPos = new BlockPos(nbt.func_74762_e("SleepingX"), nbt.func_74762_e("SleepingY"), nbt.func_74762_e("SleepingZ"));
            func_213301_b(Pose.SLEEPING);
        }
    }
}
