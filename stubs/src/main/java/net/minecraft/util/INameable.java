// Stand-in for Minecraft 1.16.5: net.minecraft.util.INameable, written from the mod's callers.
package net.minecraft.util;

public interface INameable {
}
