// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.systems.RenderSystem, written from the mod's callers.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
