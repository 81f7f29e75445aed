// Stand-in for Forge 36: net.minecraftforge.fml.network.simple.SimpleChannel, written from the mod's callers.
package net.minecraftforge.fml.network.simple;

public class SimpleChannel {
}
