// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.ItemRenderer, written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Matrix4f;

// No item models are loaded: each render call is recorded with the pose it was drawn at.
public class ItemRenderer {
    private final List<RenderedItem> rendered = new ArrayList<RenderedItem>();

    // renderItem
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight,
                               int combinedOverlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        if (stack.func_190926_b()) return;
        // The buffer argument is never written to here, whereas Minecraft's renderItem draws the
        // item's baked model into it rather than keeping a copy of the stack and pose.
        rendered.add(new RenderedItem(stack.func_77946_l(), transformType, combinedLight, combinedOverlay,
                new Matrix4f(matrixStack.func_227866_c_().func_227870_a_())));
    }

    public List<RenderedItem> getRenderedItems() {
        return Collections.unmodifiableList(rendered);
    }

    public void clear() {
        rendered.clear();
    }

    public static final class RenderedItem {
        public final ItemStack stack;
        public final ItemCameraTransforms.TransformType transformType;
        public final int light;
        public final int overlay;
        public final Matrix4f pose;

        RenderedItem(ItemStack stack, ItemCameraTransforms.TransformType transformType, int light, int overlay,
                     Matrix4f pose) {
            this.stack = stack;
            this.transformType = transformType;
            this.light = light;
            this.overlay = overlay;
            this.pose = pose;
        }
    }
}
