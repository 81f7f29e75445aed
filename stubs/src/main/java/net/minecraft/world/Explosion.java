// Stand-in for Minecraft 1.16.5: net.minecraft.world.Explosion, written from the mod's callers.
package net.minecraft.world;

public class Explosion {
    public static enum Mode {
        ;
    }
}
