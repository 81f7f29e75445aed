/*
 * Runs once on the client during mod setup: the handler logs, then queues
 * DeathFizzlerRenderer.register as setup work so the binding happens on the main thread instead of
 * the parallel setup thread.
 */
package net.melvotia.portalmodbetterstuff.client;

import net.melvotia.portalmodbetterstuff.client.renderer.DeathFizzlerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventBusSubscriber 
{
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) 
    {
        System.out.println("[Fizzler Debug Client] \u00c3\u2030v\u00c3\u00a9nement FMLClientSetupEvent intercept\u00c3\u00a9 !");
        event.enqueueWork(() -> {
            System.out.println("[Fizzler Debug Client] Enregistrement en cours de DeathFizzlerRenderer...");
            DeathFizzlerRenderer.register();
        });
    }
}
