/*
 * Declares the mod's tile entity types in a deferred register under the mod id, binding each
 * type's constructor to the one block allowed to hold it. The entries exist only once the register
 * is attached to the mod event bus and registration runs.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.tileentity.ElevatorTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.GelDropperTileEntity;
import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TileEntityInit {
    /**
     * This namespace must match the mod id used elsewhere, such as the client event subscriber.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES =
            DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "portalmodbetterstuff");

    public static final RegistryObject<TileEntityType<PedestalTileEntity>> PEDESTAL =
            TILE_ENTITIES.register("pedestal",
                    () -> TileEntityType.Builder.func_223042_a(PedestalTileEntity::new,
                            new Block[]{BlockInit.PORTAL_GUN_PEDESTAL.get()}
                    ).func_206865_a(null));

    /**
     * Created by BlockInit.ELEVATOR itself, whose createTileEntity calls func_200968_a on this
     * type.
     */
    public static final RegistryObject<TileEntityType<ElevatorTileEntity>> ELEVATOR_TILE =
            TILE_ENTITIES.register("elevator_tile",
                    () -> TileEntityType.Builder.func_223042_a(ElevatorTileEntity::new,
                            new Block[]{BlockInit.ELEVATOR.get()}
                    ).func_206865_a(null));

    /**
     * Valid on the dropper's extension below it, which is the block that creates the tile.
     */
    public static final RegistryObject<TileEntityType<GelDropperTileEntity>> GEL_DROPPER_TILE =
            TILE_ENTITIES.register("gel_dropper_tile",
                    () -> TileEntityType.Builder.func_223042_a(GelDropperTileEntity::new,
                            new Block[]{BlockInit.GEL_DROPPER_EXT.get()}
                    ).func_206865_a(null));
}
