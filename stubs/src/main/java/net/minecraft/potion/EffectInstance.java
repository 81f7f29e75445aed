// Stand-in for Minecraft 1.16.5: net.minecraft.potion.EffectInstance, written from the mod's callers.
package net.minecraft.potion;

import net.minecraft.entity.LivingEntity;

/** An effect on an entity: duration in ticks, amplifier (0 is level I), ambient and particle flags. */
public class EffectInstance implements Comparable<EffectInstance> {
    private final Effect potion;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;

    public EffectInstance(Effect potion) {
        this(potion, 0, 0);
    }

    public EffectInstance(Effect potion, int duration) {
        this(potion, duration, 0);
    }

    public EffectInstance(Effect potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public EffectInstance(Effect potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    public EffectInstance(EffectInstance other) {
        this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles);
    }

    /** Takes the other's stronger or longer values; returns whether anything changed. */
    public boolean func_199308_a(EffectInstance other) {
        if (this.potion != other.potion) {
            return false;
        }
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && this.duration < other.duration) {
            this.duration = other.duration;
            changed = true;
        }
        if (other.ambient != this.ambient && !other.ambient) {
            this.ambient = false;
            changed = true;
        }
        if (other.showParticles != this.showParticles) {
            this.showParticles = other.showParticles;
            changed = true;
        }
        return changed;
    }

    public Effect func_188419_a() {
        return potion;
    }

    public int func_76459_b() {
        return duration;
    }

    public int func_76458_c() {
        return amplifier;
    }

    public boolean func_82720_e() {
        return ambient;
    }

    public boolean func_188418_e() {
        return showParticles;
    }

    /** One tick on the entity: counts the duration down; returns whether the effect is still active. */
    public boolean func_76455_a(LivingEntity entity, Runnable onChange) {
        if (duration > 0) {
            --duration;
        }
        return duration > 0;
    }

    @Override
    public int compareTo(EffectInstance o) {
        return Integer.compare(duration, o.duration);
    }

    @Override
    public String toString() {
        return potion + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
