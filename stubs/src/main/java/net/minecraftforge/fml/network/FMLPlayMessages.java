// Stand-in for Forge 36: net.minecraftforge.fml.network.FMLPlayMessages, the spawn message for modded entities.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;
import net.minecraft.util.ResourceLocation;

public class FMLPlayMessages {
    // Snapshot of an entity for the client: its type, position and the entity itself.
    public static class SpawnEntity implements IPacket<Object> {
        private final Entity entity;
        private final ResourceLocation typeId;
        private final double posX;
        private final double posY;
        private final double posZ;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            this.typeId = entity.func_200600_R().getRegistryName();
            this.posX = entity.func_226277_ct_();
            this.posY = entity.func_226278_cu_();
            this.posZ = entity.func_226281_cx_();
        }

        public Entity getEntity() {
            return entity;
        }

        public ResourceLocation getTypeId() {
            return typeId;
        }

        public double getPosX() {
            return posX;
        }

        public double getPosY() {
            return posY;
        }

        public double getPosZ() {
            return posZ;
        }
    }
}
