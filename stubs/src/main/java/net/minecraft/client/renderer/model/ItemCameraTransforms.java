// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.ItemCameraTransforms, written from the mod's callers.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public static enum TransformType {
        NONE,
        THIRD_PERSON_LEFT_HAND,
        THIRD_PERSON_RIGHT_HAND,
        FIRST_PERSON_LEFT_HAND,
        FIRST_PERSON_RIGHT_HAND,
        HEAD,
        GUI,
        GROUND,
        FIXED;

        // isFirstPerson
        public boolean func_241716_a_() {
            return this == FIRST_PERSON_LEFT_HAND || this == FIRST_PERSON_RIGHT_HAND;
        }
    }
}
