// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntityType, written from the mod's callers.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** A kind of entity: its factory, classification, size and tracking settings. */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    private static final Map<String, EntityType<?>> VANILLA = new HashMap<>();

    /**
     * Only arrow, item and player are registered in this stub's vanilla map. Minecraft registers
     * every vanilla entity type, so other vanilla names resolve here only through the Forge
     * registry.
     */
    public static final EntityType<ArrowEntity> field_200790_d = vanilla("arrow",
            Builder.<ArrowEntity>func_220322_a(ArrowEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F));
    public static final EntityType<ItemEntity> field_200765_E = vanilla("item",
            Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    public static final EntityType<PlayerEntity> field_200729_aH = vanilla("player",
            Builder.<PlayerEntity>func_220319_a(EntityClassification.MISC).func_220321_a(0.6F, 1.8F));

    @Nullable
    private final IFactory<T> factory;
    private final EntityClassification classification;
    private final EntitySize size;
    private final int trackingRange;
    private final int updateInterval;
    private final boolean velocityUpdates;
    private final String id;

    public EntityType(@Nullable IFactory<T> factory, EntityClassification classification, EntitySize size,
                      int trackingRange, int updateInterval, boolean velocityUpdates, String id) {
        this.factory = factory;
        this.classification = classification;
        this.size = size;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.velocityUpdates = velocityUpdates;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(name);
        type.setRegistryName("minecraft", name);
        VANILLA.put("minecraft:" + name, type);
        return type;
    }

    /** A new entity of this type in the world (not added to it), or null when the type has no factory. */
    @Nullable
    public T func_200721_a(World world) {
        return factory == null ? null : factory.create(this, world);
    }

    /**
     * Creates an entity at the centre of the block, facing a random yaw, and adds it to the world.
     * With shouldOffsetY it stands on the top of any collision shape inside that block.
     */
    @Nullable
    public T func_220331_a(ServerWorld world, @Nullable ItemStack stack, @Nullable PlayerEntity player, BlockPos pos,
                           SpawnReason reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        // The stack, player, reason and shouldOffsetYMore arguments are ignored here. Minecraft
        // applies the stack's entity tag and custom name, uses shouldOffsetYMore when offsetting,
        // and runs spawn setup for mobs.
        T entity = func_200721_a(world);
        if (entity == null) return null;
        double y = pos.func_177956_o();
        if (shouldOffsetY) {
            y += topOfShape(world, pos);
        }
        float yaw = world.field_73012_v != null ? world.field_73012_v.nextFloat() * 360.0F : 0.0F;
        entity.func_70012_b(pos.func_177958_n() + 0.5D, y, pos.func_177952_p() + 0.5D, yaw, 0.0F);
        if (entity instanceof LivingEntity) {
            ((LivingEntity) entity).func_70034_d(yaw);
            ((LivingEntity) entity).func_181013_g(yaw);
        }
        world.func_217376_c(entity);
        return entity;
    }

    private static double topOfShape(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        if (state == null) return 0.0D;
        VoxelShape shape = state.func_196952_d(world, pos);
        double top = 0.0D;
        if (shape != null && !shape.func_197766_b()) {
            for (AxisAlignedBB bb : shape.func_197756_d()) {
                top = Math.max(top, bb.field_72337_e);
            }
        }
        return top;
    }

    /**
     * Gives null for an unknown or empty key, where Minecraft's method returns an Optional. A key
     * that is not a valid resource location throws here through new ResourceLocation, while
     * Minecraft parses it leniently and gives an empty result.
     */
    @Nullable
    public static EntityType<?> func_220327_a(String key) {
        if (key == null || key.isEmpty()) return null;
        EntityType<?> vanilla = VANILLA.get(key.contains(":") ? key : "minecraft:" + key);
        if (vanilla != null) return vanilla;
        ResourceLocation name = new ResourceLocation(key);
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(name);
        return type != null && name.equals(type.getRegistryName()) ? type : null;
    }

    public EntityClassification func_220339_d() {
        return classification;
    }

    public EntitySize getSize() {
        return size;
    }

    /** "entity.<namespace>.<path>" from the registry name (or the builder id before registration). */
    public String func_210760_d() {
        ResourceLocation name = getRegistryName();
        if (name != null) {
            return "entity." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
        }
        return "entity." + id.replace(':', '.');
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return name != null ? name.toString() : id;
    }

    public static class Builder<T extends Entity> {
        @Nullable
        private final IFactory<T> factory;
        private final EntityClassification classification;
        private EntitySize size = EntitySize.func_220311_c(0.6F, 1.8F);
        private int trackingRange = 5;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(@Nullable IFactory<T> factory, EntityClassification classification) {
            this.factory = factory;
            this.classification = classification;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory, classification);
        }

        /** A builder without a factory (entities made elsewhere, like players). */
        public static <T extends Entity> Builder<T> func_220319_a(EntityClassification classification) {
            return new Builder<>(null, classification);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.size = EntitySize.func_220311_c(width, height);
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        public EntityType<T> func_206830_a(String id) {
            return new EntityType<>(factory, classification, size, trackingRange, updateInterval, velocityUpdates, id);
        }
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }
}
