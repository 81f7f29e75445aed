/*
 * Carries the chosen gel type from client to server as one string. The handler runs on the server
 * thread through enqueueWork. It fires only if the sending player holds a paint gun in the main
 * hand; otherwise the packet has no effect.
 */
package net.melvotia.portalmodbetterstuff.network;

import java.util.function.Supplier;

import net.melvotia.portalmodbetterstuff.item.PaintGunItem;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.network.NetworkEvent;

public class PaintGunShootPacket {
    private final String gelType;

    public PaintGunShootPacket(String gelType) {
        this.gelType = gelType;
    }

    public static void encode(PaintGunShootPacket msg, PacketBuffer buf) {
        buf.func_180714_a(msg.gelType);
    }

    public static PaintGunShootPacket decode(PacketBuffer buf) {
        return new PaintGunShootPacket(buf.func_218666_n());
    }

    /**
     * The packet is marked handled straight away, before the queued work runs.
     */
    public static void handle(PaintGunShootPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player != null) {
                // Only the main hand is checked, so a gun held in the off hand never fires.
                ItemStack stack = player.func_184586_b(Hand.MAIN_HAND);
                if (stack.func_77973_b() instanceof PaintGunItem) {
                    PaintGunItem gun = (PaintGunItem) stack.func_77973_b();
                    gun.fireGel(player.field_70170_p, player, msg.gelType);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
