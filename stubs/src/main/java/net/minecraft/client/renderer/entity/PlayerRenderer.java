// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.PlayerRenderer, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingRenderer<ClientPlayerEntity, PlayerModel<ClientPlayerEntity>> {
    private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/steve.png");

    public PlayerRenderer(EntityRendererManager renderManager) {
        this(renderManager, false);
    }

    public PlayerRenderer(EntityRendererManager renderManager, boolean slimArms) {
        super(renderManager, new PlayerModel<ClientPlayerEntity>(0.0F, slimArms), 0.5F);
    }

    // render: arm poses from the held items, then RenderPlayerEvent.Pre (which may change them or cancel)
    @Override
    public void func_225623_a_(ClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        setArmPoses(entity);
        RenderPlayerEvent.Pre pre = new RenderPlayerEvent.Pre(entity, this, matrixStack);
        MinecraftForge.EVENT_BUS.post(pre);
        if (pre.isCanceled()) return;
        // No RenderPlayerEvent.Post is posted after the draw here, unlike Forge, which posts one
        // once rendering is done.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    private void setArmPoses(ClientPlayerEntity player) {
        BipedModel.ArmPose main = pose(player.func_184586_b(Hand.MAIN_HAND));
        BipedModel.ArmPose off = pose(player.func_184586_b(Hand.OFF_HAND));
        PlayerModel<ClientPlayerEntity> model = func_217764_d();
        if (player.func_184591_cq() == HandSide.RIGHT) {
            model.field_187076_m = main;
            model.field_187075_l = off;
        } else {
            model.field_187076_m = off;
            model.field_187075_l = main;
        }
    }

    private static BipedModel.ArmPose pose(ItemStack stack) {
        // Only EMPTY or ITEM is chosen here, whereas Minecraft also picks poses such as bow and
        // arrow or block from the item in use.
        return stack.func_190926_b() ? BipedModel.ArmPose.EMPTY : BipedModel.ArmPose.ITEM;
    }

    @Override
    public ResourceLocation func_110775_a(ClientPlayerEntity entity) {
        // Every player gets this one fixed skin here, whereas Minecraft returns each player's own
        // skin location.
        return SKIN;
    }
}
