// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.AttributeModifierMap, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityType;

/**
 * The attributes an entity type starts with and their base values. The static put/get registry stands
 * for the game's per-type table (GlobalEntityTypeAttributes), filled by EntityAttributeCreationEvent and
 * read by LivingEntity when it is constructed.
 */
public class AttributeModifierMap {
    private static final Map<EntityType<?>, AttributeModifierMap> BY_TYPE = new HashMap<>();

    private final Map<Attribute, Double> baseValues;

    public AttributeModifierMap(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** Stand-in registry: the attribute map for an entity type. */
    public static void put(EntityType<?> type, AttributeModifierMap map) {
        synchronized (BY_TYPE) {
            BY_TYPE.put(type, map);
        }
    }

    /** Stand-in registry: the attribute map given for an entity type, or null. */
    @Nullable
    public static AttributeModifierMap get(EntityType<?> type) {
        synchronized (BY_TYPE) {
            return BY_TYPE.get(type);
        }
    }

    public Map<Attribute, Double> getBaseValues() {
        return baseValues;
    }

    public static MutableAttribute func_233803_a_() {
        return new MutableAttribute();
    }

    public static class MutableAttribute {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public MutableAttribute func_233814_a_(Attribute attribute) {
            values.put(attribute, attribute.func_111108_a());
            return this;
        }

        public MutableAttribute func_233815_a_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeModifierMap func_233813_a_() {
            return new AttributeModifierMap(values);
        }
    }
}
