// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.systems.RenderSystem, written from the mod's callers.
package com.mojang.blaze3d.systems;

// No GL here: the render state calls have nothing to act on.
public class RenderSystem {
    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
