// Stand-in for Minecraft 1.16.5: net.minecraft.state.StateContainer, written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final List<S> validStates;

    private StateContainer(O owner, Map<String, Property<?>> properties, IFactory<O, S> factory) {
        // Properties stay in the order they were added; the game sorts them by name, which
        // reorders its states and each state's properties.
        List<Property<?>> props = new ArrayList<>(properties.values());

        // every combination of values; the first state has each property at its first allowed value
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<Property<?>, Comparable<?>>());
        for (Property<?> p : props) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> states = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, c);
            states.add(s);
            byValues.put(c, s);
        }
        // link each state to its siblings
        for (S s : states) {
            Map<Property<?>, Map<Comparable<?>, S>> table = new HashMap<>();
            for (Property<?> p : props) {
                Map<Comparable<?>, S> row = new HashMap<>();
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(s.getValues());
                    key.put(p, v);
                    row.put(v, byValues.get(key));
                }
                table.put(p, row);
            }
            s.setSiblings(table);
        }
        this.validStates = Collections.unmodifiableList(states);
    }

    // getBaseState
    public S func_177621_b() {
        return validStates.get(0);
    }

    public interface IFactory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        // add
        public Builder<O, S> func_206894_a(Property<?>... props) {
            for (Property<?> p : props) {
                // Only repeated names are refused; the game also refuses names or value names not
                // matching [a-z0-9_]+ and properties with fewer than two values.
                if (properties.containsKey(p.func_177701_a()))
                    throw new IllegalArgumentException(owner + " has the property name " + p.func_177701_a() + " twice");
                properties.put(p.func_177701_a(), p);
            }
            return this;
        }

        public StateContainer<O, S> create(IFactory<O, S> factory) {
            return new StateContainer<>(owner, properties, factory);
        }
    }
}
