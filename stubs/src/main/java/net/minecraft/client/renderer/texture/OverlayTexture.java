// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.texture.OverlayTexture, written from the mod's callers.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
