// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.NumberNBT, the numeric tags.
package net.minecraft.nbt;

public abstract class NumberNBT implements INBT {
    public abstract Number getAsNumber();

    // getLong / getInt / getByte / getFloat
    public long func_150291_c() {
        return getAsNumber().longValue();
    }

    public int func_150287_d() {
        // Minecraft floors a float tag here (-1.5 gives -2); intValue truncates to -1.
        return getAsNumber().intValue();
    }

    public byte func_150290_f() {
        return getAsNumber().byteValue();
    }

    public float func_150288_h() {
        return getAsNumber().floatValue();
    }

    @Override
    public INBT func_74737_b() {
        return this; // immutable
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumberNBT) o).getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }

    @Override
    public String func_150285_a_() {
        return getAsNumber().toString();
    }
}
