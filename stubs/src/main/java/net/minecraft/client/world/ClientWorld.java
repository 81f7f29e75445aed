// Stand-in for Minecraft 1.16.5: net.minecraft.client.world.ClientWorld, written from the mod's callers.
package net.minecraft.client.world;

import net.minecraft.world.World;

public class ClientWorld extends World {
}
