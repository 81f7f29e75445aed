// Stand-in for Forge 36: net.minecraftforge.fml.network.FMLPlayMessages, the spawn message for modded entities.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;
import net.minecraft.util.ResourceLocation;

public class FMLPlayMessages {
    // Snapshot of an entity for the client: its type and the entity itself.
    public static class SpawnEntity implements IPacket<Object> {
        private final Entity entity;
        private final ResourceLocation typeId;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            this.typeId = entity.func_200600_R().getRegistryName();
        }

        public ResourceLocation getTypeId() {
            return typeId;
        }
    }
}
