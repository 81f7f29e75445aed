/*
 * Shows a pedestal's stored item above it on the client, turned to match the block's horizontal
 * facing and shrunk to 0.7 scale; an empty stack draws nothing.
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
        if (!stack.func_190926_b()) {
            matrixStack.func_227860_a_();
            
            // --- HAUTEUR ---
            // Hauteur de l'objet au-dessus du piédestal
            matrixStack.func_227861_a_(0.5, 1.45, 0.5); 
            
            // The facing angle is negated and shifted by 180 degrees, so an angle of 90 gives a
            // 90-degree turn about Y.
            float angle = te.func_195044_w().func_177229_b(HorizontalBlock.field_185512_D).func_185119_l();
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-angle + 180));

            // An item with no registry name falls back to an empty path, which matches neither
            // check below.
            String registryName = stack.func_77973_b().getRegistryName() != null ? stack.func_77973_b().getRegistryName().func_110623_a() : "";

            if (registryName.contains("portal_gun") || registryName.contains("portalgun")) {
                // This offset comes after the rotation, so it moves the gun along the pedestal's
                // turned axes, and because it comes before the scale it is not shrunk.
                matrixStack.func_227861_a_(-0.125, 0.0, 0.03125); // Décalage du canon
            }

            // --- TAILLE ---
            // Taille de l'objet affiché
            matrixStack.func_227862_a_(0.7f, 0.7f, 0.7f);
            
            // The item is drawn with the FIXED display transform, using the block's own light and
            // overlay.
            Minecraft.func_71410_x().func_175599_af().func_229110_a_(stack, ItemCameraTransforms.TransformType.FIXED, combinedLight, combinedOverlay, matrixStack, buffer);
            
            matrixStack.func_227865_b_();
        }
    }
}
