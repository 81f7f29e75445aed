// Stand-in for Forge 36: net.minecraftforge.event.entity.EntityAttributeCreationEvent, written from the mod's callers.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraftforge.eventbus.api.Event;

// Posted on the mod bus after registration; each put gives an entity type its default attributes.
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<?>, AttributeModifierMap> attributes = new LinkedHashMap<>();

    public EntityAttributeCreationEvent() {
    }

    public void put(EntityType<?> entity, AttributeModifierMap map) {
        if (attributes.containsKey(entity)) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
        attributes.put(entity, map);
        AttributeModifierMap.put(entity, map);
    }
}
