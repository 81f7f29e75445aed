// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.GoalSelector, written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Goals by priority (lower number first). Each tick: running goals that should not continue are reset;
 * idle goals that should execute start when no running goal with a shared flag outranks them
 * (interrupting lower-ranked ones that allow it); then every running goal is ticked.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void func_75776_a(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        Collections.sort(goals, Comparator.comparingInt(e -> e.priority));
    }

    public void func_75774_a() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.func_75253_b()) {
                e.running = false;
                e.goal.func_75251_c();
            }
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (!e.running && canStart(e) && e.goal.func_75250_a()) {
                for (Entry other : goals) {
                    if (other != e && other.running && sharesFlag(other, e)) {
                        other.running = false;
                        other.goal.func_75251_c();
                    }
                }
                e.running = true;
                e.goal.func_75249_e();
            }
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) {
                e.goal.func_75246_d();
            }
        }
    }

    private boolean canStart(Entry e) {
        for (Entry other : goals) {
            if (other != e && other.running && sharesFlag(other, e)
                    && !(other.goal.func_75252_g() && e.priority < other.priority)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesFlag(Entry a, Entry b) {
        for (Goal.Flag f : a.goal.func_220685_i()) {
            if (b.goal.func_220685_i().contains(f)) return true;
        }
        return false;
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
