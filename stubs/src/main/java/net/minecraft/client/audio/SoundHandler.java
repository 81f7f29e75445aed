// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.SoundHandler, written from the mod's callers.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// No audio device: every played sound is recorded, and the playing ones are kept until they end.
// A tickable sound plays until it says it is done; a repeating plain sound until stopped; any other
// plain sound for one tick.
public class SoundHandler {
    private final List<ISound> playing = new ArrayList<ISound>();
    private final List<ISound> played = new ArrayList<ISound>();

    // play
    public void func_147682_a(ISound sound) {
        played.add(sound);
        if (sound instanceof ITickableSound && ((ITickableSound) sound).func_147667_k()) return;
        if (!playing.contains(sound)) playing.add(sound);
    }

    // stop
    public void func_147683_b(ISound sound) {
        playing.remove(sound);
    }

    // isPlaying
    public boolean func_215294_c(ISound sound) {
        return playing.contains(sound);
    }

    // stand-in: one client tick of the sound engine
    public void tick() {
        for (ISound sound : new ArrayList<ISound>(playing)) {
            if (sound instanceof ITickableSound) {
                ITickableSound t = (ITickableSound) sound;
                if (!t.func_147667_k()) t.func_73660_a();
                if (t.func_147667_k()) playing.remove(sound);
            } else if (!sound.func_147657_c()) {
                playing.remove(sound);
            }
        }
    }

    // stand-in readers
    public List<ISound> getPlayingSounds() {
        return Collections.unmodifiableList(new ArrayList<ISound>(playing));
    }

    public List<ISound> getPlayedSounds() {
        return Collections.unmodifiableList(new ArrayList<ISound>(played));
    }

    public void clearPlayed() {
        played.clear();
    }
}
