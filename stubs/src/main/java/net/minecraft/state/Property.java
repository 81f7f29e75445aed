// Stand-in for Minecraft 1.16.5: net.minecraft.state.Property, written from the mod's callers.
package net.minecraft.state;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> allowed;
    private Integer hash;

    protected Property(String name, Class<T> valueClass, List<T> allowed) {
        if (allowed.isEmpty()) throw new IllegalArgumentException("property " + name + " has no values");
        this.name = name;
        this.valueClass = valueClass;
        this.allowed = Collections.unmodifiableList(allowed);
    }

    // getName
    public String func_177701_a() {
        return name;
    }

    // getAllowedValues, in order
    public Collection<T> func_177700_c() {
        return allowed;
    }

    // getName(value)
    public abstract String func_177702_a(T value);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        Property<?> p = (Property<?>) o;
        return name.equals(p.name) && valueClass.equals(p.valueClass) && allowed.equals(p.allowed);
    }

    @Override
    public int hashCode() {
        if (hash == null) hash = 31 * (31 * name.hashCode() + valueClass.hashCode()) + allowed.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // The game's text also lists the value class.
        return getClass().getSimpleName() + "{name=" + name + ", values=" + allowed + "}";
    }
}
