/*
 * Registers the mod's entity types through one deferred register, each built with
 * EntityType.Builder and finished with a registry id. The four cube types are built by lambdas
 * that create anonymous subclasses. Every cube spawned from those types therefore switches to a
 * 0.98 box when its custom name contains "fat" in any case, and it calls func_213323_x_ after each
 * synced-data change. The other types use constructor references and differ only in box size,
 * classification and tracking settings.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.entity.DirtyCompanionCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.DirtyReflectionCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.DirtyStorageCubeEntity;
import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.melvotia.portalmodbetterstuff.entity.SeatEntity;
import net.melvotia.portalmodbetterstuff.entity.WheatleyCrabEntity;
import net.melvotia.portalmodbetterstuff.entity.cubeEntity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.Pose;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityInit {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "portalmodbetterstuff");

    /**
     * A lambda is needed in place of a constructor reference because each spawn must create the
     * anonymous subclass below. The builder gives a 0.8 by 0.8 box, against 0.98 for a matching
     * name. The 64-block tracking range, 3-tick update interval and velocity sync are shared by
     * all four cube types.
     */
    public static final RegistryObject<EntityType<cubeEntity>> CUBE = ENTITIES.register(
            "cube",
            () -> EntityType.Builder.<cubeEntity>func_220322_a(
                            (entType, world) -> new cubeEntity(entType, world) {
                                @Override
                                public EntitySize func_213305_a(Pose poseIn) {
                                    // Larger hitbox if the custom name contains "fat"
                                    if (this.func_145818_k_() && this.func_200201_e().getString().toLowerCase().contains("fat")) {
                                        // Example: "Fat Cube" lowercases to "fat cube", which
                                        // contains "fat", so it gets 0.98 by 0.98. "Sulfate"
                                        // matches too, since the test is a plain substring.
                                        return EntitySize.func_220314_b(0.98f, 0.98f);
                                    }
                                    // Any other name, or no name, falls back to the superclass
                                    // size.
                                    return super.func_213305_a(poseIn);
                                }
                                @Override
                                public void func_184206_a(DataParameter<?> key) {
                                    // super runs first so the data change is handled before
                                    // func_213323_x_ is called.
                                    super.func_184206_a(key);
                                    this.func_213323_x_();
                                }
                            },
                            EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("cube")
    );

    /**
     * Gel drops have the smallest box, 0.25, and sync every tick, the shortest interval in this
     * file.
     */
    public static final RegistryObject<EntityType<GelDropEntity>> GEL_DROP = ENTITIES.register(
            "gel_drop",
            () -> EntityType.Builder.<GelDropEntity>func_220322_a(
                    GelDropEntity::new,
                    EntityClassification.MISC)
                    .func_220321_a(0.25f, 0.25f)
                    .setTrackingRange(64)
                    .setUpdateInterval(1)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("gel_drop")
    );

    /**
     * CREATURE classification, unlike the MISC used elsewhere; no tracking settings are given, so
     * builder defaults apply.
     */
    public static final RegistryObject<EntityType<WheatleyCrabEntity>> WHEATLEY_CRAB = ENTITIES.register(
            "wheatley_crab",
            () -> EntityType.Builder.<WheatleyCrabEntity>func_220322_a(
                    WheatleyCrabEntity::new,
                    EntityClassification.CREATURE)
                    .func_220321_a(0.4f, 0.4f)
                    .func_206830_a("wheatley_crab")
    );

    /**
     * A zero-size box. Its tracking range of 256 is the widest here, and it updates only every 20
     * ticks.
     */
    public static final RegistryObject<EntityType<SeatEntity>> SEAT = ENTITIES.register(
            "seat",
            () -> EntityType.Builder.<SeatEntity>func_220322_a(
                    SeatEntity::new,
                    EntityClassification.MISC)
                    .func_220321_a(0.0f, 0.0f)
                    .setTrackingRange(256)
                    .setUpdateInterval(20)
                    .func_206830_a("seat")
    );

    /**
     * The id passed to build is the full namespaced string from ResourceLocation, where most other
     * types pass the bare path.
     */
    public static final RegistryObject<EntityType<RadioEntity>> RADIO = ENTITIES.register(
            "radio",
            () -> EntityType.Builder.<RadioEntity>func_220322_a(
                    RadioEntity::new,
                    EntityClassification.MISC)
                    .func_220321_a(0.6f, 0.4f)
                    .func_206830_a(new ResourceLocation("portalmodbetterstuff", "radio").toString())
    );
    /**
     * A 0.8 wide, 1.6 tall box; like the radio, it uses a namespaced id and default tracking
     * settings.
     */
    public static final RegistryObject<EntityType<RocketSentryEntity>> ROCKET_SENTRY = ENTITIES.register(
            "rocket_sentry",
            () -> EntityType.Builder.<RocketSentryEntity>func_220322_a(
                    RocketSentryEntity::new,
                    EntityClassification.MISC)
                    .func_220321_a(0.8f, 1.6f)
                    .func_206830_a(new ResourceLocation("portalmodbetterstuff", "rocket_sentry").toString())
    );

    /**
     * Same anonymous-subclass pattern as CUBE. The "fat" rule and the data-change override are
     * repeated in all four cube types, so a change to one must be copied to the others.
     */
    public static final RegistryObject<EntityType<DirtyStorageCubeEntity>> DIRTY_STORAGE_CUBE = ENTITIES.register(
            "dirty_storage_cube",
            () -> EntityType.Builder.<DirtyStorageCubeEntity>func_220322_a(
                            (entType, world) -> new DirtyStorageCubeEntity(entType, world) {
                                @Override
                                public EntitySize func_213305_a(Pose poseIn) {
                                    if (this.func_145818_k_() && this.func_200201_e().getString().toLowerCase().contains("fat")) {
                                        return EntitySize.func_220314_b(0.98f, 0.98f);
                                    }
                                    return super.func_213305_a(poseIn);
                                }
                                @Override
                                public void func_184206_a(DataParameter<?> key) {
                                    super.func_184206_a(key);
                                    this.func_213323_x_();
                                }
                            },
                            EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("dirty_storage_cube")
    );

    /**
     * Another copy of the cube overrides, for the companion variant, with identical builder
     * settings.
     */
    public static final RegistryObject<EntityType<DirtyCompanionCubeEntity>> DIRTY_COMPANION_CUBE = ENTITIES.register(
            "dirty_companion_cube",
            () -> EntityType.Builder.<DirtyCompanionCubeEntity>func_220322_a(
                            (entType, world) -> new DirtyCompanionCubeEntity(entType, world) {
                                @Override
                                public EntitySize func_213305_a(Pose poseIn) {
                                    if (this.func_145818_k_() && this.func_200201_e().getString().toLowerCase().contains("fat")) {
                                        return EntitySize.func_220314_b(0.98f, 0.98f);
                                    }
                                    return super.func_213305_a(poseIn);
                                }
                                @Override
                                public void func_184206_a(DataParameter<?> key) {
                                    super.func_184206_a(key);
                                    this.func_213323_x_();
                                }
                            },
                            EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("dirty_companion_cube")
    );

    /**
     * Last copy of the cube overrides; its builder settings match the other three cubes.
     */
    public static final RegistryObject<EntityType<DirtyReflectionCubeEntity>> DIRTY_REFLECTION_CUBE = ENTITIES.register(
            "dirty_reflection_cube",
            () -> EntityType.Builder.<DirtyReflectionCubeEntity>func_220322_a(
                            (entType, world) -> new DirtyReflectionCubeEntity(entType, world) {
                                @Override
                                public EntitySize func_213305_a(Pose poseIn) {
                                    if (this.func_145818_k_() && this.func_200201_e().getString().toLowerCase().contains("fat")) {
                                        return EntitySize.func_220314_b(0.98f, 0.98f);
                                    }
                                    return super.func_213305_a(poseIn);
                                }
                                @Override
                                public void func_184206_a(DataParameter<?> key) {
                                    super.func_184206_a(key);
                                    this.func_213323_x_();
                                }
                            },
                            EntityClassification.MISC)
                    .func_220321_a(0.8f, 0.8f)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .func_206830_a("dirty_reflection_cube")
    );
}
