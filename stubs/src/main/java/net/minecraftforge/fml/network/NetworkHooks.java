// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkHooks, written from the mod's callers.
package net.minecraftforge.fml.network;

public class NetworkHooks {
}
