// Stand-in for Minecraft 1.16.5: net.minecraft.util.IStringSerializable, written from the mod's callers.
package net.minecraft.util;

public interface IStringSerializable {
    // getString: the name used in block states
    String func_176610_l();
}
