// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher, written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

public class TileEntityRendererDispatcher {
}
