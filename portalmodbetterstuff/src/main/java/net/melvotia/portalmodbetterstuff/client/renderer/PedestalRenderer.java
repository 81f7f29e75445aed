/*
 * Renders the item stored in a pedestal as a scaled model floating above the block, turned to
 * follow the block's horizontal facing. All transforms happen between one push and its matching
 * pop, so nothing carries over to other renderers.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

public class PedestalRenderer extends TileEntityRenderer<PedestalTileEntity> {

    public PedestalRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(PedestalTileEntity te, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        ItemStack stack = te.getStoredItem();

        // No renderizar si no hay item
        if (!stack.func_190926_b()) {
            // The push is paired with the pop at the end; without it the translate, scale and
            // rotation would affect later rendering.
            matrixStack.func_227860_a_();

            // 1. Ajustar altura
            matrixStack.func_227861_a_(0.5D, 1.45D, 0.5D);

            // 2. Ajustar escala
            matrixStack.func_227862_a_(0.7f, 0.7f, 0.7f);

            // 3. Rotación según la orientación del bloque
            float angle = te.func_195044_w().func_177229_b(HorizontalBlock.field_185512_D).func_185119_l();
            // The facing angle is south 0, west 90, north 180, east 270, and the Y rotation
            // becomes 180 minus that, so north gives 0° and south gives 180°. Because it runs
            // after the translate, the item turns about its own centre above the block.
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-angle + 180));

            // 4. Renderizar el item
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                    stack,
                    ItemCameraTransforms.TransformType.FIXED,
                    combinedLight,
                    combinedOverlay,
                    matrixStack,
                    buffer
            );

            matrixStack.func_227865_b_();
        }
    }
}
