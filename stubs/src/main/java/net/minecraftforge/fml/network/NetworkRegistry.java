// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkRegistry, written from the mod's callers.
package net.minecraftforge.fml.network;

public class NetworkRegistry {
}
