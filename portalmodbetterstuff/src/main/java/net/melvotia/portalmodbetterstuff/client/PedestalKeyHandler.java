/*
 * Client-side key listener that sends an interaction request to the server when the player presses
 * X while aiming at a pedestal. Forge registers the static handler on its event bus for the client
 * only. The handler reads the crosshair target and the client world, then sends a packet carrying
 * only the block position, so the interaction itself happens on the server.
 */
package net.melvotia.portalmodbetterstuff.client;

import net.melvotia.portalmodbetterstuff.network.PacketPedestalInteract;
import net.melvotia.portalmodbetterstuff.network.PortalModPacketHandler;
import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PedestalKeyHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();

        // Returns early when no player exists yet or a screen is open, so typing X in chat or an
        // inventory does nothing.
        if (mc.field_71439_g == null || mc.field_71462_r != null) {
            return;
        }

        // Only the initial press counts; key repeat and release actions are ignored.
        if (event.getKey() == GLFW.GLFW_KEY_X && event.getAction() == GLFW.GLFW_PRESS) {

            if (mc.field_71476_x instanceof BlockRayTraceResult) {
                BlockPos pos = ((BlockRayTraceResult) mc.field_71476_x).func_216350_a();
                TileEntity te = mc.field_71441_e.func_175625_s(pos);

                // The type check uses the client world's copy of the block, and any other target
                // is silently ignored.
                if (te instanceof PedestalTileEntity) {
                    PortalModPacketHandler.INSTANCE.sendToServer(new PacketPedestalInteract(pos));
                }
            }
        }
    }
}
