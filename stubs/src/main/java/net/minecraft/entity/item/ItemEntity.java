// Stand-in for Minecraft 1.16.5: net.minecraft.entity.item.ItemEntity, written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** A dropped stack: falls (gravity 0.04), slides with friction, despawns after 6000 ticks, destroyed by 5 damage. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age;
    private int health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
        super(type, world);
    }

    public ItemEntity(World world, double x, double y, double z) {
        this(EntityType.field_200765_E, world);
        func_70107_b(x, y, z);
        this.field_70177_z = field_70146_Z.nextFloat() * 360.0F;
        func_213293_j(field_70146_Z.nextDouble() * 0.2D - 0.1D, 0.2D, field_70146_Z.nextDouble() * 0.2D - 0.1D);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        func_92058_a(stack);
    }

    public void func_92058_a(ItemStack stack) {
        this.item = stack;
    }

    @Override
    protected void moveByMotion() {
        // moved in func_70071_h_
    }

    @Override
    public void func_70071_h_() {
        if (item.func_190926_b()) {
            func_70106_y();
            return;
        }
        super.func_70071_h_();
        if (field_70128_L) return;
        if (!func_189652_ae()) {
            func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
        }
        func_213315_a(MoverType.SELF, func_213322_ci());
        // Ground friction is fixed at 0.6 here; the game uses the slipperiness of the block below,
        // so items slide farther on ice.
        float friction = field_70122_E ? 0.6F * 0.98F : 0.98F;
        Vector3d m = func_213322_ci();
        double my = m.field_72448_b * 0.98D;
        if (field_70122_E && my < 0.0D) my *= -0.5D;
        func_213293_j(m.field_72450_a * friction, my, m.field_72449_c * friction);
        if (age != -32768) ++age;
        if (field_70170_p != null && !field_70170_p.field_72995_K && age >= 6000) {
            func_70106_y();
        }
    }

    /**
     * The game also spares a nether star from explosions and fire-resistant items from fire; here
     * every item takes the damage.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) return false;
        if (!item.func_190926_b() && field_70170_p != null && field_70170_p.field_72995_K) return false;
        health = (int) (health - amount);
        if (health <= 0) func_70106_y();
        return false;
    }
}
