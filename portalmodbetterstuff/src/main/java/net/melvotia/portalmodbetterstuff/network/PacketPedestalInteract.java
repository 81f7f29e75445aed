/*
 * Client-to-server message that carries only a pedestal position; the server then swaps the item
 * between the sender's main hand and that pedestal.
 */
package net.melvotia.portalmodbetterstuff.network;

import java.util.function.Supplier;

import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkEvent;

public class PacketPedestalInteract {
    private final BlockPos pos;

    public PacketPedestalInteract(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(PacketPedestalInteract msg, PacketBuffer buf) {
        // The position is the whole payload, and decode reads it back the same way.
        buf.func_179255_a(msg.pos);
    }

    public static PacketPedestalInteract decode(PacketBuffer buf) {
        return new PacketPedestalInteract(buf.func_179259_c());
    }

    public static void handle(PacketPedestalInteract msg, Supplier<NetworkEvent.Context> ctx) {
        // The work runs on the server main thread, where the world and tile entity can be touched.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player != null) {
                ServerWorld world = player.func_71121_q();
                // Ignores unloaded positions and any more than 8 blocks (squared distance 64) from
                // the block centre, e.g. a player 9 blocks away changes nothing.
                if (world.func_175667_e(msg.pos)
                        && player.func_70092_e(msg.pos.func_177958_n() + 0.5D, msg.pos.func_177956_o() + 0.5D, msg.pos.func_177952_p() + 0.5D) <= 64.0D) {
                    TileEntity te = world.func_175625_s(msg.pos);
                    if (te instanceof PedestalTileEntity) {
                        PedestalTileEntity pedestal = (PedestalTileEntity) te;
                        ItemStack itemInHand = player.func_184586_b(Hand.MAIN_HAND);
                        ItemStack itemInPedestal = pedestal.getStoredItem();

                        // The whole held stack moves: an empty pedestal takes it, a full pedestal
                        // returns a copy to an empty hand, and when both or neither hold items
                        // nothing happens.
                        if (itemInPedestal.func_190926_b() && !itemInHand.func_190926_b()) {
                            // Moving item to pedestal
                            pedestal.setStoredItem(itemInHand);
                            // The hand is emptied after the pedestal has copied the stack, so the
                            // item is held in one place only.
                            player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
                        } else if (!itemInPedestal.func_190926_b() && itemInHand.func_190926_b()) {
                            // Moving item back to player
                            player.func_184611_a(Hand.MAIN_HAND, itemInPedestal.func_77946_l());
                            pedestal.setStoredItem(ItemStack.field_190927_a);
                        }
                    }
                }
            }
        });
        // Marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
