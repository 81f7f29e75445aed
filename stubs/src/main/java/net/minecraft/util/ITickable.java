// Stand-in for Minecraft 1.16.5: net.minecraft.util.ITickable, written from the mod's callers.
package net.minecraft.util;

public interface ITickable {
    // tick
    void func_73660_a();
}
