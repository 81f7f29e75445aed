// Stand-in for Minecraft 1.16.5: net.minecraft.util.NonNullList, written from the mod's callers.
package net.minecraft.util;

public class NonNullList<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> list = new java.util.ArrayList<>();

    public E get(int i) {
        return list.get(i);
    }

    public int size() {
        return list.size();
    }
}
