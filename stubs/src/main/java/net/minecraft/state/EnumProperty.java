// Stand-in for Minecraft 1.16.5: net.minecraft.state.EnumProperty, written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
    protected EnumProperty(String name, Class<T> cls, Collection<T> values) {
        super(name, cls, new ArrayList<>(values));
        Set<String> names = new HashSet<>();
        for (T v : values) {
            if (!names.add(v.func_176610_l())) throw new IllegalArgumentException("duplicate value name " + v.func_176610_l() + " in " + name);
        }
    }

    // create(name, class): every constant
    public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177709_a(String name, Class<T> cls) {
        return func_177708_a(name, cls, x -> true);
    }

    // create(name, class, filter)
    public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177708_a(String name, Class<T> cls, Predicate<T> filter) {
        List<T> l = new ArrayList<>();
        for (T v : cls.getEnumConstants()) if (filter.test(v)) l.add(v);
        return new EnumProperty<>(name, cls, l);
    }

    @Override
    public String func_177702_a(T value) {
        return value.func_176610_l();
    }
}
