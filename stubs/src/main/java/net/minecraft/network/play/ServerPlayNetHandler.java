// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.ServerPlayNetHandler, written from the mod's callers.
package net.minecraft.network.play;

import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;

/** The server's end of a player's connection: packets sent to the player go through its NetworkManager. */
public class ServerPlayNetHandler {
    public final NetworkManager field_147371_a;

    public ServerPlayNetHandler(NetworkManager networkManager) {
        this.field_147371_a = networkManager;
    }

    public void func_147359_a(IPacket<?> packet) {
        field_147371_a.func_179290_a(packet);
    }
}
