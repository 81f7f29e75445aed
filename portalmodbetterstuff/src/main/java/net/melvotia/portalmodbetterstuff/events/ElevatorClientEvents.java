/*
 * Darkens the client screen during an elevator ride and fades it back in afterwards. receive
 * stores the server's timers and trigger in the local player's persistent data. onRenderOverlay
 * reads those keys every frame to set the black overlay's opacity, and onClientTick turns the
 * trigger into a door sound and a fade. currentAlpha and isFadingOut are static state shared by
 * both handlers, and while a fade runs the render handler stops deriving opacity from the timers.
 */
package net.melvotia.portalmodbetterstuff.events;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", value = Dist.CLIENT)
public class ElevatorClientEvents {

    /**
     * Opacity of the black overlay, from 0 to 1, written by both the tick and render handlers.
     */
    private static float currentAlpha = 0.0F;
    private static boolean isFadingOut = false;

    /**
     * Called by ElevatorFadePacket: the server player's keys are copied to the client player. The
     * fade-out trigger is only added, as onClientTick removes it once seen.
     */
    public static void receive(int timer, int postTimer, boolean fadeOut) {
        CompoundNBT data = Minecraft.func_71410_x().field_71439_g.getPersistentData();
        // A timer of zero or less deletes the key, so the render handler treats it as absent
        // rather than reading a value.
        if (timer > 0) data.func_74768_a("ElevatorTimer", timer); else data.func_82580_o("ElevatorTimer");
        if (postTimer > 0) data.func_74768_a("ElevatorPostTimer", postTimer); else data.func_82580_o("ElevatorPostTimer");
        if (fadeOut) data.func_74757_a("TriggerElevatorFadeOut", true);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both start and end, so keeping only one phase steps the fade
        // once per tick.
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.func_71410_x();
        // No player exists before a world is joined.
        if (mc.field_71439_g == null) return;

        // 1. Fin del viaje
        if (mc.field_71439_g.getPersistentData().func_74764_b("TriggerElevatorFadeOut")) {
            mc.field_71439_g.getPersistentData().func_82580_o("TriggerElevatorFadeOut");
            
            // Sonar apertura de puerta
            mc.field_71439_g.func_184185_a(SoundInit.ELEVATOR_OPEN.get(), 1.0f, 1.0f);
            
            // Iniciar fundido a transparente
            currentAlpha = 1.0F;
            isFadingOut = true;
        }

        if (isFadingOut) {
            // From 1.0, twenty steps of 0.05 reach zero, about one second at twenty ticks per
            // second; the clamp below absorbs float rounding.
            currentAlpha -= 0.05F; // Velocidad del fundido
            if (currentAlpha <= 0.0F) {
                currentAlpha = 0.0F;
                isFadingOut = false;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post with ALL fires once per frame after the whole HUD, so the overlay is drawn once and
        // on top of it.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // 1. Oscurecimiento según ElevatorTimer
        if (!isFadingOut && mc.field_71439_g.getPersistentData().func_74764_b("ElevatorTimer")) {
            int timer = mc.field_71439_g.getPersistentData().func_74762_e("ElevatorTimer");
            // Example: timer 90 gives (90 - 80) / 20 = 0.5, half dark. A timer above 100 leaves
            // currentAlpha as it was.
            if (timer >= 80 && timer <= 100) {
                // Oscurecemos progresivamente: de 80 (0.0 opacidad) a 100 (1.0 oscuridad)
                currentAlpha = (timer - 80) / 20.0f;
            } else if (timer < 80) {
                currentAlpha = 0.0f;
            }
        }
        // 2. Pantalla negra mientras exista ElevatorPostTimer
        else if (!isFadingOut && mc.field_71439_g.getPersistentData().func_74764_b("ElevatorPostTimer")) {
             currentAlpha = 1.0f; // Mantenerlo negro 100%
        }

        // Nothing to draw when fully transparent.
        if (currentAlpha <= 0.0f) return;
        if (currentAlpha > 1.0f) currentAlpha = 1.0f;
        
        int screenWidth = mc.func_228018_at_().func_198107_o();
        int screenHeight = mc.func_228018_at_().func_198087_p();
        MatrixStack matrixStack = event.getMatrixStack();

        // Depth testing is off so the quad covers everything, and blending makes its alpha take
        // effect.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Example: 0.5 gives 127, so color is 0x7F000000, black at half opacity; the colour
        // channels stay zero.
        int intAlpha = (int)(currentAlpha * 255.0f);
        int color = (intAlpha << 24) | (0 << 16) | (0 << 8) | 0;

        AbstractGui.func_238467_a_(matrixStack, 0, 0, screenWidth, screenHeight, color);
        
        // Restores the state changed above so later rendering is unaffected.
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
