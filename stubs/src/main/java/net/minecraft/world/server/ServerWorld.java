// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerWorld, written from the mod's callers.
package net.minecraft.world.server;

import net.minecraft.world.World;

public class ServerWorld extends World {
}
