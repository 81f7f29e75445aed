// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.SimpleSound, a one-shot sound at a position.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class SimpleSound extends LocatableSound {
    public SimpleSound(SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y, double z) {
        super(sound, category);
        this.field_147662_b = volume;
        this.field_147663_c = pitch;
        this.field_147660_d = x;
        this.field_147661_e = y;
        this.field_147658_f = z;
    }
}
