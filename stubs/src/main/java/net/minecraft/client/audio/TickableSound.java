// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.TickableSound, written from the mod's callers.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class TickableSound extends LocatableSound implements ITickableSound {
    private boolean field_147668_j; // donePlaying

    protected TickableSound(SoundEvent sound, SoundCategory category) {
        super(sound, category);
    }

    @Override
    public boolean func_147667_k() {
        return field_147668_j;
    }

    // finishPlaying: the sound handler drops it on its next tick
    protected final void func_239509_o_() {
        field_147668_j = true;
    }
}
