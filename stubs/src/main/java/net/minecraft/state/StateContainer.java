// Stand-in for Minecraft 1.16.5: net.minecraft.state.StateContainer, written from the mod's callers.
package net.minecraft.state;

public class StateContainer<O, S extends StateHolder<O, S>> {
    public static class Builder<O, S extends StateHolder<O, S>> {
    }
}
