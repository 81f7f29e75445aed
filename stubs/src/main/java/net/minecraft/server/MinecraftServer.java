// Stand-in for Minecraft 1.16.5: net.minecraft.server.MinecraftServer, written from the mod's callers.
package net.minecraft.server;

public class MinecraftServer {
}
