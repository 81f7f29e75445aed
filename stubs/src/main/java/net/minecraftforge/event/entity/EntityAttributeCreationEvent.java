// Stand-in for Forge 36: net.minecraftforge.event.entity.EntityAttributeCreationEvent, written from the mod's callers.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraftforge.eventbus.api.Event;

// Posted on the mod bus after registration; each put gives an entity type its default attributes.
public class EntityAttributeCreationEvent extends Event {
    private static final Map<EntityType<?>, AttributeModifierMap> ALL = new LinkedHashMap<>();

    private final Map<EntityType<?>, AttributeModifierMap> attributes = new LinkedHashMap<>();

    public EntityAttributeCreationEvent() {
    }

    public void put(EntityType<?> entity, AttributeModifierMap map) {
        if (attributes.containsKey(entity)) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
        attributes.put(entity, map);
        synchronized (ALL) {
            ALL.put(entity, map);
        }
        AttributeModifierMap.put(entity, map);
    }

    // Stand-in: what this event was given.
    public Map<EntityType<?>, AttributeModifierMap> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    // Stand-in: every attribute map given through any such event.
    public static Map<EntityType<?>, AttributeModifierMap> getAllAttributes() {
        synchronized (ALL) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(ALL));
        }
    }
}
