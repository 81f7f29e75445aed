// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerWorld, written from the mod's callers.
package net.minecraft.world.server;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

// The server's world (isRemote false). `new ServerWorld()` makes a world with its own MinecraftServer.
public class ServerWorld extends World {
    public ServerWorld() {
        super(false);
        this.server = new MinecraftServer(this);
    }

    public ServerWorld(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    // spawnParticle: sends `count` particles to the players within 32 blocks; recorded, answers how many players got them
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        particles.add(new SpawnedParticle(type, x, y, z, count, xOffset, yOffset, zOffset, speed));
        int players = 0;
        for (Entity e : getEntities()) {
            if (e instanceof ServerPlayerEntity) {
                double dx = e.func_226277_ct_() - x, dy = e.func_226278_cu_() - y, dz = e.func_226281_cx_() - z;
                if (dx * dx + dy * dy + dz * dz < 32.0D * 32.0D) players++;
            }
        }
        return players;
    }
}
