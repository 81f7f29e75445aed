// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.EntityRendererManager, written from the mod's callers.
package net.minecraft.client.renderer.entity;

public class EntityRendererManager {
}
