// Stand-in for Forge 36: net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent, written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

// A setup event; work given to enqueueWork runs after the event has been dispatched (host: runQueuedWork()).
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        synchronized (work) {
            work.add(runnable);
            futures.add(f);
        }
        return f;
    }

    // Stand-in host hook: runs the queued work in order; returns how many ran. A failing task's exception is rethrown
    // after its future is completed exceptionally.
    public int runQueuedWork() {
        int n = 0;
        while (true) {
            Runnable r;
            CompletableFuture<Void> f;
            synchronized (work) {
                if (work.isEmpty()) {
                    return n;
                }
                r = work.remove(0);
                f = futures.remove(0);
            }
            try {
                r.run();
                f.complete(null);
            } catch (RuntimeException | Error e) {
                f.completeExceptionally(e);
                throw e;
            }
            n++;
        }
    }
}
