/*
 * Holds the deferred registers for five blocks with "_old" ids and two tile entity types tied to
 * them. Each entry is a supplier, so nothing is built until the registers are attached to the mod
 * bus and Forge runs the registry events. The tile entity suppliers call get() on block entries,
 * which works because Forge fills the block registry before the tile entity one.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.block.old.EnergyPelletBlockOld;
import net.melvotia.portalmodbetterstuff.block.old.ExcursionFunnelBlockOld;
import net.melvotia.portalmodbetterstuff.block.old.HardLightBridgeEmitterBlockOld;
import net.melvotia.portalmodbetterstuff.block.old.HardLightBridgeSegmentBlockOld;
import net.melvotia.portalmodbetterstuff.tileentity.old.EnergyPelletEmitterTileOld;
import net.melvotia.portalmodbetterstuff.tileentity.old.HardLightBridgeEmitterTileEntityOld;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockInitOld {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "portalmodbetterstuff");
    /**
     * Uses the same mod id as the block register, so tile entity ids share the blocks' namespace
     * and may reuse their paths.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "portalmodbetterstuff");

    /**
     * The funnel, the bridge emitter and both pellet blocks share one material and a hardness of
     * 3.5.
     */
    public static final RegistryObject<Block> EXCURSION_FUNNEL_OLD = BLOCKS.register("excursion_funnel_old",
            () -> new ExcursionFunnelBlockOld(
                    AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5f).func_226896_b_()
            )
    );

    public static final RegistryObject<Block> HARD_LIGHT_BRIDGE_EMITTER_OLD = BLOCKS.register("hard_light_bridge_emitter_old",
            () -> new HardLightBridgeEmitterBlockOld(
                    AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5f).func_226896_b_()
            )
    );

    public static final RegistryObject<Block> HARD_LIGHT_BRIDGE_SEGMENT_OLD = BLOCKS.register("hard_light_bridge_segment_old",
            () -> new HardLightBridgeSegmentBlockOld(
                    AbstractBlock.Properties.func_200945_a(Material.field_175972_I).func_200948_a(-1.0f, 3600000.0F).func_226896_b_().func_222380_e()
            )
    );

    /**
     * One block class serves as emitter or receiver; the boolean picks which, and true is passed
     * here.
     */
    public static final RegistryObject<Block> HIGH_ENERGY_PELLET_EMITTER_OLD = BLOCKS.register("high_energy_pellet_emitter_old",
            () -> new EnergyPelletBlockOld(
                    AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5f).func_226896_b_(),
                    true
            )
    );

    /**
     * false selects the receiver variant of the same class.
     */
    public static final RegistryObject<Block> HIGH_ENERGY_PELLET_RECEIVER_OLD = BLOCKS.register("high_energy_pellet_receiver_old",
            () -> new EnergyPelletBlockOld(
                    AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200943_b(3.5f).func_226896_b_(),
                    false
            )
    );

    /**
     * The type is built for the bridge emitter block alone, so no other block can host this tile;
     * null is passed as the data-fixer type to build.
     */
    public static final RegistryObject<TileEntityType<HardLightBridgeEmitterTileEntityOld>> HARD_LIGHT_BRIDGE_EMITTER_TILE_OLD = TILE_ENTITIES.register("hard_light_bridge_emitter_old",
            () -> TileEntityType.Builder.func_223042_a(
                    HardLightBridgeEmitterTileEntityOld::new,
                    HARD_LIGHT_BRIDGE_EMITTER_OLD.get()
            ).func_206865_a(null)
    );

    /**
     * Only the emitter gets a tile type. The receiver block shares its class but has no type
     * registered here.
     */
    public static final RegistryObject<TileEntityType<EnergyPelletEmitterTileOld>> HIGH_ENERGY_PELLET_EMITTER_TILE_OLD = TILE_ENTITIES.register("high_energy_pellet_emitter_old",
            () -> TileEntityType.Builder.func_223042_a(
                    EnergyPelletEmitterTileOld::new,
                    HIGH_ENERGY_PELLET_EMITTER_OLD.get()
            ).func_206865_a(null)
    );
}
