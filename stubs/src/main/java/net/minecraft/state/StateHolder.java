// Stand-in for Minecraft 1.16.5: net.minecraft.state.StateHolder, written from the mod's callers.
package net.minecraft.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StateHolder<O, S> {
    protected final O field_235892_c_;
    private final Map<Property<?>, Comparable<?>> values;
    // property -> (value -> state that differs from this one only in that property); set by StateContainer
    private Map<Property<?>, Map<Comparable<?>, S>> siblings = Collections.emptyMap();

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.field_235892_c_ = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    void setSiblings(Map<Property<?>, Map<Comparable<?>, S>> siblings) {
        this.siblings = siblings;
    }

    // get
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    // with
    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        // Unlike Minecraft, which checks the state's own values and returns this state when the
        // value is already set, this stub answers only from the sibling table, so until
        // setSiblings runs every property counts as missing.
        Map<Comparable<?>, S> row = siblings.get(property);
        if (row == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        S s = row.get(value);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this + ", it is not an allowed value");
        return s;
    }

    // hasProperty
    public <T extends Comparable<T>> boolean func_235901_b_(Property<T> property) {
        return values.containsKey(property);
    }

    // getProperties
    public Collection<Property<?>> func_235904_r_() {
        return values.keySet();
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_235892_c_));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                Property p = e.getKey();
                sb.append(p.func_177701_a()).append('=').append(p.func_177702_a(e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
