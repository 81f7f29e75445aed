// Stand-in for Forge 36: net.minecraftforge.fml.RegistryObject, written from the mod's callers.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

// A named reference into a registry; answers once the entry has been registered.
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private volatile Object cached;
    private volatile int cachedAt = -1;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T> RegistryObject<T> of(ResourceLocation name, IForgeRegistry<?> registry) {
        return new RegistryObject<>(name, registry);
    }

    // The registry's current entry under the name (cached until the registry changes).
    @SuppressWarnings("unchecked")
    private T lookup() {
        // Looks the entry up on demand, cached per ForgeRegistry change count. Forge's
        // RegistryObject instead gets its value pushed in through updateReference after registry
        // events.
        if (registry instanceof ForgeRegistry) {
            int modCount = ((ForgeRegistry<?>) registry).getModCount();
            if (modCount != cachedAt) {
                cached = registry.containsKey(name) ? registry.getValue(name) : null;
                cachedAt = modCount;
            }
            return (T) cached;
        }
        return registry.containsKey(name) ? (T) registry.getValue(name) : null;
    }

    @Override
    public T get() {
        T v = lookup();
        if (v == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return v;
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
