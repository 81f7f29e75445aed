/*
 * Draws the field of a death fizzler tile entity as a vertical textured strip that starts at the
 * block's centre and runs getDistance() blocks toward FACING. The render method reads the distance
 * and the block state, and returns early when there is nothing to draw. Otherwise it shifts and
 * turns the pose, then emits two quads through addVertex, one for each side of the strip. register
 * binds the constructor to the tile entity type so the dispatcher can build the renderer.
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

/**
 * Desenha o campo do Death Fizzler como um plano vertical de dupla face,
 * com comprimento igual à distância do tile entity, girado conforme FACING.
 */
public class DeathFizzlerRenderer extends TileEntityRenderer<DeathFizzlerTileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "portalmodbetterstuff",
            "textures/death_fizzler/death_fizzler_itself.png");

    private static int lastLoggedDistance = -1;

    public DeathFizzlerRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Has to run on the client before these tile entities are drawn, so the dispatcher has a
     * constructor to call.
     */
    public static void register() {
        ClientRegistry.bindTileEntityRenderer(
                BlockInit.DEATH_FIZZLER_TILE.get(),
                DeathFizzlerRenderer::new);
    }

    @Override
    public void func_225616_a_(
            DeathFizzlerTileEntity te, float partialTicks,
            MatrixStack matrixStack, IRenderTypeBuffer buffer,
            int combinedLight, int combinedOverlay) {

        int dist = te.getDistance();

        if (dist != lastLoggedDistance) {

            lastLoggedDistance = dist;
        }

        // A distance of zero or less draws nothing. Both early returns happen before the pose
        // push, so the matrix stack stays balanced.
        if (dist <= 0)
            return;

        BlockState state = te.func_195044_w();
        // FACING is read next, and that lookup only works on a state that has the property, so
        // states of other blocks are skipped.
        if (!(state.func_177230_c() instanceof DeathFizzlerBlock))
            return;

        Direction facing = state.func_177229_b(DeathFizzlerBlock.FACING);

        matrixStack.func_227860_a_();
        // Moves the origin to the horizontal centre of the block and turns it about the vertical
        // axis by the facing angle. Local +Z, along which the strip runs, then points toward
        // FACING; SOUTH has angle 0 and needs no turn.
        matrixStack.func_227861_a_(0.5, 0.0, 0.5);
        float angle = facing.func_185119_l();
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-angle));

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228642_d_(TEXTURE));
        Matrix4f mat = matrixStack.func_227866_c_().func_227870_a_();

        float minY = 0.0625f; // bottom layer
        float maxY = 1.9375f; // top layer
        // Worked example: a distance of 3 gives a strip from z 0 to 3, with u running 0 to 3 so
        // the texture spans three times along it. v runs 0 to 2 so the texture spans twice over
        // the height from 0.0625 to 1.9375.
        float maxZ = dist;

        float minZ = 0.0f;
        float maxV = 2.0f; // 2 textures

        // Frente
        addVertex(builder, mat, 0.0f, minY, minZ, 0.0f, maxV);
        addVertex(builder, mat, 0.0f, maxY, minZ, 0.0f, 0.0f);
        addVertex(builder, mat, 0.0f, maxY, maxZ, maxZ, 0.0f);
        addVertex(builder, mat, 0.0f, minY, maxZ, maxZ, maxV);

        // Verso
        addVertex(builder, mat, 0.0f, minY, maxZ, 0.0f, maxV);
        addVertex(builder, mat, 0.0f, maxY, maxZ, 0.0f, 0.0f);
        addVertex(builder, mat, 0.0f, maxY, minZ, maxZ, 0.0f);
        addVertex(builder, mat, 0.0f, minY, minZ, maxZ, maxV);

        matrixStack.func_227865_b_();
    }

    /**
     * Emits one vertex with the given position and UV, opaque white colour, the default overlay,
     * the fixed packed light 0xF000F0 and an upward normal.
     */
    private void addVertex(IVertexBuilder builder, Matrix4f mat,
                           float x, float y, float z,
                           float u, float v) {
        builder
            .func_227888_a_(mat, x, y, z)
            .func_225586_a_(255, 255, 255, 255)
            .func_225583_a_(u, v)
            .func_227891_b_(OverlayTexture.field_229196_a_)
            .func_227886_a_(0xF000F0)
            .func_225584_a_(0f, 1.0f, 0f)
            .func_181675_d();
    }
}
