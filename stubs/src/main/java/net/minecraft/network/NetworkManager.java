// Stand-in for Minecraft 1.16.5: net.minecraft.network.NetworkManager, written from the mod's callers.
package net.minecraft.network;

public class NetworkManager {
}
