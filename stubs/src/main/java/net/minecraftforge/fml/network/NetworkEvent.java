// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkEvent, written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    // What a packet handler is given: where it came from, and a way to run work on the main thread.
    public static class Context {
        private static final Logger LOGGER = LogManager.getLogger();
        private static final List<Runnable> SERVER_WORK = new ArrayList<>();

        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        // The player who sent a PLAY_TO_SERVER packet; null otherwise.
        @Nullable
        public ServerPlayerEntity getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        // Queues the work for the main thread's next tick (host: runQueuedWork()). Client-bound packets are
        // handled on the client's thread already (SimpleChannel.send), so their work runs at once.
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            if (direction == NetworkDirection.PLAY_TO_CLIENT) {
                runnable.run();
                return CompletableFuture.completedFuture(null);
            }
            final CompletableFuture<Void> f = new CompletableFuture<>();
            synchronized (SERVER_WORK) {
                SERVER_WORK.add(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                            f.complete(null);
                        } catch (RuntimeException | Error e) {
                            LOGGER.error("Error running queued packet work", e);
                            f.completeExceptionally(e);
                        }
                    }
                });
            }
            return f;
        }

        // Stand-in host hook (call once per server tick): runs the work queued so far; returns how many ran.
        public static int runQueuedWork() {
            List<Runnable> batch;
            synchronized (SERVER_WORK) {
                batch = new ArrayList<>(SERVER_WORK);
                SERVER_WORK.clear();
            }
            for (Runnable r : batch) {
                r.run();
            }
            return batch.size();
        }
    }
}
