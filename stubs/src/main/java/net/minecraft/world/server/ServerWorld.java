// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerWorld, written from the mod's callers.
package net.minecraft.world.server;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// The server's world (isRemote false).
public class ServerWorld extends World {
    public ServerWorld(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    // stand-in: the connected client's world (set by the host); block updates are sent to it
    @Nullable
    public World clientWorld;

    // notifyBlockUpdate: the client gets the new state (set as the client does, flags 19) and, when the block has
    // a tile, the tile's update packet, encoded and decoded, handed to the client's tile (onDataPacket)
    @Override
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        super.func_184138_a(pos, oldState, newState, flags);
        if (clientWorld == null) return;
        BlockState state = func_180495_p(pos);
        clientWorld.func_180501_a(pos, state, 19);
        TileEntity te = state.hasTileEntity() ? func_175625_s(pos) : null;
        SUpdateTileEntityPacket packet = te == null ? null : te.func_189518_D_();
        if (packet != null) {
            PacketBuffer buf = new PacketBuffer();
            packet.func_148840_b(buf);
            SUpdateTileEntityPacket received = new SUpdateTileEntityPacket();
            received.func_148837_a(buf);
            received.applyTo(clientWorld);
        }
    }

    // setDayTime
    public void func_241114_a_(long time) {
        this.dayTime = time;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    // spawnParticle: sends `count` particles to the players within 32 blocks; recorded, answers how many players got them
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        particles.add(new SpawnedParticle(type, x, y, z, count));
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
