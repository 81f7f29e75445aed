// Stand-in for Minecraft 1.16.5: net.minecraft.util.NonNullList, written from the mod's callers.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;

// A list that refuses nulls; a fixed-size list made with a fill value resets to it on clear().
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    @Nullable
    private final E fill;

    protected NonNullList(List<E> list, @Nullable E fill) {
        this.list = list;
        this.fill = fill;
    }

    // create: empty and growable
    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<>(new ArrayList<E>(), null);
    }

    // withSize: fixed size, every slot the fill value
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<>(Arrays.asList((E[]) a), fill);
    }

    // from: fixed size with these elements
    @SafeVarargs
    public static <E> NonNullList<E> func_193580_a(E fill, E... elements) {
        for (E e : elements) Objects.requireNonNull(e);
        return new NonNullList<>(Arrays.asList(elements), fill);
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

    @Override
    public void clear() {
        if (fill == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); i++) set(i, fill);
        }
    }
}
