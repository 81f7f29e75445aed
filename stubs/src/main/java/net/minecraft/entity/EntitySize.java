// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntitySize, written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;

public class EntitySize {
    public final float field_220315_a;
    public final float field_220316_b;
    public final boolean field_220317_c;

    public EntitySize(float width, float height, boolean fixed) {
        this.field_220315_a = width;
        this.field_220316_b = height;
        this.field_220317_c = fixed;
    }

    /** Flexible size: scaling changes it. */
    public static EntitySize func_220311_c(float width, float height) {
        return new EntitySize(width, height, false);
    }

    /** Fixed size: scaling leaves it as it is. */
    public static EntitySize func_220314_b(float width, float height) {
        return new EntitySize(width, height, true);
    }

    /** The box of this size standing with its feet centred at (x, y, z). */
    public AxisAlignedBB func_242286_a(double x, double y, double z) {
        double h = field_220315_a / 2.0D;
        return new AxisAlignedBB(x - h, y, z - h, x + h, y + field_220316_b, z + h);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EntitySize)) return false;
        EntitySize s = (EntitySize) o;
        return s.field_220315_a == field_220315_a && s.field_220316_b == field_220316_b && s.field_220317_c == field_220317_c;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(field_220315_a) * 31 + Float.hashCode(field_220316_b) * 7 + (field_220317_c ? 1 : 0);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + field_220315_a + ", h=" + field_220316_b + ", fixed=" + field_220317_c;
    }
}
