// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.Goal, written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

/** One AI behaviour: started when it should execute, ticked while it continues, reset when it stops. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean func_75250_a();

    public boolean func_75253_b() {
        return func_75250_a();
    }

    /** Whether a more important goal with a shared flag may interrupt this one. */
    public boolean func_75252_g() {
        return true;
    }

    public void func_75249_e() {
    }

    public void func_75251_c() {
    }

    public void func_75246_d() {
    }

    public void func_220684_a(EnumSet<Flag> flagSet) {
        flags.clear();
        flags.addAll(flagSet);
    }

    public EnumSet<Flag> func_220685_i() {
        return flags;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static enum Flag {
        TARGET;
    }
}
