// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.ServerPlayNetHandler, written from the mod's callers.
package net.minecraft.network.play;

import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;

/** The server's end of a player's connection: packets sent to the player go through its NetworkManager. */
public class ServerPlayNetHandler {
    public final NetworkManager field_147371_a;
    public ServerPlayerEntity field_147369_b;

    public ServerPlayNetHandler(NetworkManager networkManager, ServerPlayerEntity player) {
        this.field_147371_a = networkManager;
        this.field_147369_b = player;
    }

    public void func_147359_a(IPacket<?> packet) {
        field_147371_a.func_179290_a(packet);
    }

    public NetworkManager func_147362_b() {
        return field_147371_a;
    }

    /** Stand-in accessor: every packet sent to this player so far, oldest first. */
    public List<IPacket<?>> getSentPackets() {
        return field_147371_a.sentPackets;
    }
}
