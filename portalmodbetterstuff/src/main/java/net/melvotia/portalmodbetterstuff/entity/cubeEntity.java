package net.melvotia.portalmodbetterstuff.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;

/**
 * The plain cube behind EntityInit.CUBE: a storage cube without the dirt, so it carries no
 * equipment and only remembers the last portal channel it used. Lasers that hit it are sent on
 * along its look.
 */
public class cubeEntity extends DirtyStorageCubeEntity {

    public cubeEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
    }

    /**
     * The same attribute values as the dirty cubes and the radio.
     */
    public static AttributeModifierMap.MutableAttribute prepareAttributes() {
        return createAttributes();
    }
}
