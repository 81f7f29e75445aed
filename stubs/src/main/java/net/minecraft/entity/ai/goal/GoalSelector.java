// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.GoalSelector, written from the mod's callers.
package net.minecraft.entity.ai.goal;

public class GoalSelector {
}
