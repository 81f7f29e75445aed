// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.ServerPlayNetHandler, written from the mod's callers.
package net.minecraft.network.play;

public class ServerPlayNetHandler {
}
