// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.Model, written from the mod's callers.
package net.minecraft.client.renderer.model;

public abstract class Model {
}
