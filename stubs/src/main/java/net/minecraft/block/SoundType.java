// Stand-in for Minecraft 1.16.5: net.minecraft.block.SoundType, written from the mod's callers.
package net.minecraft.block;

public class SoundType {
    // WOOD
    public static final SoundType field_185848_a = new SoundType("wood", 1.0F, 1.0F);
    // STONE
    public static final SoundType field_185851_d = new SoundType("stone", 1.0F, 1.0F);
    // METAL
    public static final SoundType field_185852_e = new SoundType("metal", 1.0F, 1.5F);
    // GLASS
    public static final SoundType field_185853_f = new SoundType("glass", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    // getVolume
    public float func_185843_a() {
        return volume;
    }

    // getPitch
    public float func_185847_b() {
        return pitch;
    }

    // stand-in: the sound group's name (block.<name>.place etc.)
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
