/*
 * Draws a death fizzler's field on the client as a flat textured wall: the tile entity gives its
 * length, the block state gives its facing, and the wall is built as two quads in one vertical
 * plane through the block centre, one for each side. Nothing is drawn unless the length is
 * positive and the block is still a DeathFizzlerBlock. register binds the renderer to the tile
 * entity type and is run from the client setup handler.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.block.DeathFizzlerBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.tileentity.DeathFizzlerTileEntity;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class DeathFizzlerRenderer extends TileEntityRenderer<DeathFizzlerTileEntity> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodbetterstuff", "textures/death_fizzler/death_fizzler_itself.png");
    private static int lastLoggedDistance = -1;

    public DeathFizzlerRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Binds this constructor to the tile entity type; it is called from the client setup work
     * queue.
     */
    public static void register() {
        ClientRegistry.bindTileEntityRenderer(BlockInit.DEATH_FIZZLER_TILE.get(), DeathFizzlerRenderer::new);
    }

    @Override
    public void func_225616_a_(DeathFizzlerTileEntity te, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, int combinedOverlayIn) {
        
        int distance = te.getDistance(); 

        if (distance != lastLoggedDistance) {
            lastLoggedDistance = distance;
        }

        // Zero or negative lengths draw nothing, and this return comes before the push, so the
        // matrix stack stays balanced.
        if (distance <= 0) return;

        BlockState state = te.func_195044_w();
        // Guards the FACING lookup, because a state of any other block may not carry that
        // property.
        if (!(state.func_177230_c() instanceof DeathFizzlerBlock)) return;
        Direction facing = state.func_177229_b(DeathFizzlerBlock.FACING);

        matrixStack.func_227860_a_(); // Push

        // Moving to the block centre in X and Z first makes the rotation below turn the wall about
        // the vertical axis through that centre, not about the block corner.
        matrixStack.func_227861_a_(0.5, 0.0, 0.5);
        float angleY = facing.func_185119_l();
        // The facing angle is negated, so an angle of 90 gives a turn of -90 degrees about Y.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-angleY));

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228642_d_(TEXTURE));
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        float y = 2.0f;       // Hauteur
        // With distance 5 the wall runs from z 0 to 5 with u 0 to 5, so the texture repeats five
        // times along it, while v 0 to 2 repeats it twice up the 2-block height.
        float z = distance;   // Longueur

        // Coordonnées UV (Texture)
        float u_min = 0.0f, u_max = distance; // Répétition horizontale selon la distance
        float v_min = 0.0f, v_max = 2.0f;     // Répétition verticale selon la hauteur

        // --- FACE AVANT ---
        addVertex(builder, matrix, 0, 0, 0, u_min, v_max);
        addVertex(builder, matrix, 0, y, 0, u_min, v_min);
        addVertex(builder, matrix, 0, y, z, u_max, v_min);
        addVertex(builder, matrix, 0, 0, z, u_max, v_max);

        // --- FACE ARRIÈRE ---
        addVertex(builder, matrix, 0, 0, z, u_min, v_max);
        // The back face repeats the front corners in reverse order so the quad faces the other
        // way, with u flipped so the image is not mirrored when seen from behind.
        addVertex(builder, matrix, 0, y, z, u_min, v_min);
        addVertex(builder, matrix, 0, y, 0, u_max, v_min);
        addVertex(builder, matrix, 0, 0, 0, u_max, v_max);

        matrixStack.func_227865_b_(); // Pop
    }

    /**
     * Emits one finished vertex; four calls in a row make one quad. The normal points up for both
     * faces, and the fixed light value ignores the world light given to the render method.
     */
    private void addVertex(IVertexBuilder builder, Matrix4f matrix, float x, float y, float z, float u, float v) {
        // Couleur blanche (opaque) pour ne pas teinter la texture, Lumière pleine (Fullbright)
        builder.func_227888_a_(matrix, x, y, z)
               .func_225586_a_(255, 255, 255, 255) 
               .func_225583_a_(u, v)
               .func_227891_b_(OverlayTexture.field_229196_a_)
               .func_227886_a_(0xF000F0)
               .func_225584_a_(0.0f, 1.0f, 0.0f) 
               .func_181675_d();
    }
}
