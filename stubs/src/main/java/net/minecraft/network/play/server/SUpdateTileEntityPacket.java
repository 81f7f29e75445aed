// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.server.SUpdateTileEntityPacket, written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SUpdateTileEntityPacket implements IPacket<Object> {
}
