// Stand-in for Forge 36: net.minecraftforge.registries.ForgeRegistryEntry, written from the mod's callers.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

// Holds the registry name a registry (or DeferredRegister) gives the object.
public abstract class ForgeRegistryEntry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName = null;

    @SuppressWarnings("unchecked")
    @Override
    public final V setRegistryName(ResourceLocation name) {
        if (getRegistryName() != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + getRegistryName());
        }
        this.registryName = name;
        return (V) this;
    }

    // "namespace:path", or a bare path in the active mod's namespace.
    public final V setRegistryName(String name) {
        int colon = name.indexOf(':');
        if (colon < 0) {
            return setRegistryName(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name));
        }
        return setRegistryName(new ResourceLocation(name.substring(0, colon), name.substring(colon + 1)));
    }

    public final V setRegistryName(String modID, String name) {
        return setRegistryName(new ResourceLocation(modID, name));
    }

    @Nullable
    @Override
    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    // The V of the ForgeRegistryEntry<V> this class extends (e.g. Block for every block class).
    @SuppressWarnings("unchecked")
    @Override
    public final Class<V> getRegistryType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != ForgeRegistryEntry.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                return (Class<V>) arg;
            }
        }
        return (Class<V>) c;
    }
}
