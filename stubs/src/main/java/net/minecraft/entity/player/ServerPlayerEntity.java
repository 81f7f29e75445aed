// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.ServerPlayerEntity, written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.server.ServerWorld;

/** The server's player, with its connection (field_71135_a). */
public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayNetHandler field_71135_a;

    public ServerPlayerEntity(ServerWorld world, String name) {
        super(world, name);
        this.field_71135_a = new ServerPlayNetHandler(new NetworkManager());
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }
}
