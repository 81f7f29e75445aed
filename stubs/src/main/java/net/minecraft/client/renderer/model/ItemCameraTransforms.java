// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.ItemCameraTransforms, written from the mod's callers.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public static enum TransformType {
        NONE,
        HEAD,
        FIXED
    }
}
