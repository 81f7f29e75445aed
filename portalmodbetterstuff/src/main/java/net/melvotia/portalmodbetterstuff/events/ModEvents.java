/*
 * Stops the paint gun from hitting or using blocks, and lets a sound generator take a player's
 * next chat line as its sound id. On the client, the nested class hides the hand swing and poses
 * the holder's arm like a drawn bow. While a key is held with the gun in the main hand, it also
 * sends shoot packets to the server. WAITING_SOUND_GENERATORS links the server chat handler to
 * sound generators through the player's UUID, and each entry is used up by that player's next
 * message.
 */
package net.melvotia.portalmodbetterstuff.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.melvotia.portalmodbetterstuff.PortalModBetterStuff;
import net.melvotia.portalmodbetterstuff.item.PaintGunItem;
import net.melvotia.portalmodbetterstuff.network.PaintGunShootPacket;
import net.melvotia.portalmodbetterstuff.tileentity.SoundGeneratorTile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge-bus subscriber without a side filter, so the two click handlers and the chat handler are
 * registered on every side.
 */
@Mod.EventBusSubscriber(modid = "portalmodbetterstuff", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Only the main hand is checked; cancelling stops the click from breaking the block.
        if (event.getPlayer().func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof PaintGunItem) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Same main-hand check for the use click, cancelled so the block is not used.
        if (event.getPlayer().func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof PaintGunItem) {
            event.setCanceled(true);
        }
    }

    /**
     * Sound generators that asked a player (by UUID) to type a sound id in chat; SoundGeneratorBlock
     * adds them.
     */
    public static final Map<UUID, SoundGeneratorTile> WAITING_SOUND_GENERATORS = new HashMap<>();

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        // That player's next chat line is the sound id: it goes to the generator, not to the chat.
        SoundGeneratorTile tile = WAITING_SOUND_GENERATORS.remove(event.getPlayer().func_110124_au());
        // Keys are UUIDs, so a newer request from the same player replaces the older generator.
        // The entry is removed before the checks, so a generator that fails them is dropped and
        // the message goes to chat as usual.
        if (tile != null && tile.isWaitingForInput() && !tile.func_145837_r()) {
            tile.setSoundPath(event.getMessage());
            tile.setWaitingForInput(false);
            // Cancelling keeps the sound id out of the public chat.
            event.setCanceled(true);
        }
    }

    /**
     * Registered only on the client, so this rendering and key code never runs on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = "portalmodbetterstuff", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRenderHand(RenderHandEvent event) {
            Minecraft mc = Minecraft.func_71410_x();
            // The event carries the hand being drawn, so a gun in either hand triggers this,
            // unlike the main-hand checks elsewhere.
            if (mc.field_71439_g != null && mc.field_71439_g.func_184586_b(event.getHand()).func_77973_b() instanceof PaintGunItem) {
                // Suppress the hand swing animation
                mc.field_71439_g.field_70733_aJ = 0.0F;
                mc.field_71439_g.field_70732_aI = 0.0F;
                mc.field_71439_g.field_82175_bq = false;
            }
        }

        @SubscribeEvent
        public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
            PlayerEntity player = event.getPlayer();
            ItemStack mainHand = player.func_184586_b(Hand.MAIN_HAND);
            
            // The pose is set before the model renders, on the arm field that matches the player's
            // main side.
            if (mainHand.func_77973_b() instanceof PaintGunItem) {
                // Determine which arm is dominant
                if (player.func_184591_cq() == HandSide.RIGHT) {
                    event.getRenderer().func_217764_d().field_187076_m = BipedModel.ArmPose.BOW_AND_ARROW;
                } else {
                    event.getRenderer().func_217764_d().field_187075_l = BipedModel.ArmPose.BOW_AND_ARROW;
                }
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // END phase only, so the keys are sampled once per tick.
            if (event.phase == TickEvent.Phase.END) {
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71439_g != null && mc.field_71441_e != null) {
                    ItemStack mainHand = mc.field_71439_g.func_184586_b(Hand.MAIN_HAND);
                    if (mainHand.func_77973_b() instanceof PaintGunItem) {
                        // Limit packets to 10/second
                        if (mc.field_71439_g.field_70173_aa % 2 == 0) {
                            // Each key is read as held, not as newly pressed, and the two are
                            // checked independently. Holding both therefore sends two packets on
                            // the same tick, up to twenty a second in total.
                            if (mc.field_71474_y.field_74312_F.func_151470_d()) {
                                PortalModBetterStuff.NETWORK.sendToServer(new PaintGunShootPacket("repulsion"));
                            }
                            if (mc.field_71474_y.field_74313_G.func_151470_d()) {
                                PortalModBetterStuff.NETWORK.sendToServer(new PaintGunShootPacket("propulsion"));
                            }
                        }
                    }
                }
            }
        }
    }
}
