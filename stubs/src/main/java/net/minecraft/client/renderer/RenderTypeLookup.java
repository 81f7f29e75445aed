// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.RenderTypeLookup, written from the mod's callers.
package net.minecraft.client.renderer;

public class RenderTypeLookup {
}
