// Stand-in for Forge 36: net.minecraftforge.fml.client.registry.RenderingRegistry, written from the mod's callers.
package net.minecraftforge.fml.client.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

// Keeps the factories; loadEntityRenderers builds the renderers into a manager, as the game does after setup.
public class RenderingRegistry {
    private static final Map<EntityType<?>, IRenderFactory<?>> FACTORIES = Collections.synchronizedMap(new LinkedHashMap<EntityType<?>, IRenderFactory<?>>());

    public static <T extends Entity> void registerEntityRenderingHandler(EntityType<T> entityClass, IRenderFactory<? super T> renderFactory) {
        FACTORIES.put(entityClass, renderFactory);
    }

    public static Map<EntityType<?>, IRenderFactory<?>> getFactories() {
        synchronized (FACTORIES) {
            return Collections.unmodifiableMap(new LinkedHashMap<EntityType<?>, IRenderFactory<?>>(FACTORIES));
        }
    }

    // stand-in: create every registered renderer with the manager
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadEntityRenderers(EntityRendererManager manager) {
        for (Map.Entry<EntityType<?>, IRenderFactory<?>> e : getFactories().entrySet()) {
            manager.register((EntityType) e.getKey(), e.getValue().createRenderFor(manager));
        }
    }
}
