// Stand-in for Minecraft 1.16.5: net.minecraft.world.server.ServerTickList, the world's list of scheduled ticks.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.LongSupplier;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ITickList;

public class ServerTickList<T> implements ITickList<T> {
    public static final class Entry<T> {
        public final BlockPos pos;
        public final T target;
        public final long time;
        final long order;

        Entry(BlockPos pos, T target, long time, long order) {
            this.pos = pos;
            this.target = target;
            this.time = time;
            this.order = order;
        }
    }

    private final List<Entry<T>> pending = new ArrayList<>();
    private final LongSupplier clock;
    private final boolean enabled;
    private long counter;

    // a disabled list (a client world's) keeps nothing, as the client runs no scheduled ticks
    public ServerTickList(LongSupplier clock, boolean enabled) {
        this.clock = clock;
        this.enabled = enabled;
    }

    @Override
    public boolean func_205359_a(BlockPos pos, T target) {
        for (Entry<T> e : pending) {
            if (e.target == target && e.pos.equals(pos)) return true;
        }
        return false;
    }

    @Override
    public void func_205360_a(BlockPos pos, T target, int delay) {
        if (!enabled || func_205359_a(pos, target)) return;
        pending.add(new Entry<>(pos.func_185334_h(), target, clock.getAsLong() + Math.max(delay, 0), counter++));
    }

    // Removes and returns the entries due at or before `now`, earliest first.
    public List<Entry<T>> takeDue(long now) {
        List<Entry<T>> due = new ArrayList<>();
        for (Iterator<Entry<T>> it = pending.iterator(); it.hasNext(); ) {
            Entry<T> e = it.next();
            if (e.time <= now) {
                due.add(e);
                it.remove();
            }
        }
        due.sort(Comparator.<Entry<T>>comparingLong(e -> e.time).thenComparingLong(e -> e.order));
        return due;
    }
}
