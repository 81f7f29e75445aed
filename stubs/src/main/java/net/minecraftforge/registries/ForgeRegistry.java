// Stand-in for Forge 36: net.minecraftforge.registries.ForgeRegistry, a plain name -> object registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;

/**
 * A plain name-to-object map with no numeric ids, aliases, dummy entries or freezing, unlike
 * Forge's ForgeRegistry; keys are compared by their string form.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private static final Logger LOGGER = LogManager.getLogger();

    private final ResourceLocation name;
    private final Class<V> superType;
    @Nullable
    private final ResourceLocation defaultKey;
    // Class whose initialisation registers the vanilla default entry, and its field holding it (read if not registered).
    @Nullable
    private final String defaultHolder;
    @Nullable
    private final String defaultField;
    private final Map<String, V> byName = new LinkedHashMap<>();
    private final Map<String, ResourceLocation> keys = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private volatile int modCount;

    public ForgeRegistry(ResourceLocation name, Class<V> superType, @Nullable ResourceLocation defaultKey,
            @Nullable String defaultHolder, @Nullable String defaultField) {
        this.name = name;
        this.superType = superType;
        this.defaultKey = defaultKey;
        this.defaultHolder = defaultHolder;
        this.defaultField = defaultField;
    }

    public ForgeRegistry(ResourceLocation name, Class<V> superType) {
        this(name, superType, null, null, null);
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public synchronized void register(V value) {
        if (value == null) {
            throw new NullPointerException("Can't add null-object to the registry " + name);
        }
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        if (!superType.isInstance(value)) {
            throw new IllegalArgumentException("Object " + value + " is not a " + superType.getName() + " (registry " + name + ")");
        }
        String k = key.toString();
        V old = byName.get(k);
        if (old == value) {
            LOGGER.warn("Registry {}: the object {} has been registered twice for the same name {}.", name, value, k);
            return;
        }
        ResourceLocation otherKey = byValue.get(value);
        if (otherKey != null) {
            throw new IllegalArgumentException("The object " + value + " has been registered twice, using the names " + otherKey + " and " + k + ".");
        }
        if (old != null) {
            LOGGER.debug("Registry {} Override: {} {} -> {}", name, k, old, value);
            byValue.remove(old);
        }
        byName.put(k, value);
        keys.put(k, key);
        byValue.put(value, key);
        modCount++;
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return key != null && byName.containsKey(key.toString());
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        V v;
        synchronized (this) {
            v = byName.get(key.toString());
        }
        return v != null || defaultKey == null ? v : getDefault();
    }

    // The default entry, looked up lazily (its vanilla holder class registers it when initialised).
    @Nullable
    private V getDefault() {
        // The default is found by initialising the named vanilla holder class and, if the key is
        // still unregistered, reading that class's static field by reflection; Forge instead keeps
        // the default value recorded when the default key is registered.
        if (defaultHolder != null) {
            try {
                Class<?> holder = Class.forName(defaultHolder, true, ForgeRegistry.class.getClassLoader());
                synchronized (this) {
                    V v = byName.get(defaultKey.toString());
                    if (v != null) {
                        return v;
                    }
                }
                if (defaultField != null) {
                    Object o = holder.getField(defaultField).get(null);
                    if (superType.isInstance(o)) {
                        return superType.cast(o);
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                LOGGER.debug("Registry {}: no default entry ({})", name, e.toString());
            }
        }
        synchronized (this) {
            return byName.get(defaultKey.toString());
        }
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(keys.values()));
    }

    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byName.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    // Stand-in: changes whenever an entry is added or replaced (lets RegistryObject cache its lookup).
    public int getModCount() {
        return modCount;
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + "]";
    }
}
