// Stand-in for Minecraft 1.16.5: net.minecraft.util.NonNullList, written from the mod's callers.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// A list that refuses nulls.
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    protected NonNullList(List<E> list) {
        this.list = list;
    }

    // create: empty and growable
    public static <E> NonNullList<E> func_191196_a() {
        // This stub offers only this empty growable list. Minecraft's NonNullList also has
        // withSize and from factories, and it keeps a default element, which this stub lacks.
        return new NonNullList<>(new ArrayList<E>());
    }

    @Override
    public E get(int i) {
        return list.get(i);
    }

    @Override
    public E set(int i, E e) {
        return list.set(i, Objects.requireNonNull(e));
    }

    @Override
    public void add(int i, E e) {
        list.add(i, Objects.requireNonNull(e));
    }

    @Override
    public E remove(int i) {
        return list.remove(i);
    }

    @Override
    public int size() {
        return list.size();
    }
}
