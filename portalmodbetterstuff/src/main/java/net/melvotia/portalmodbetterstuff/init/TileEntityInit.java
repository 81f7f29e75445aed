package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * These entries only exist once TILE_ENTITIES is registered on the mod event bus.
 */
public class TileEntityInit {
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES =
            DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "portalmodbetterstuff");

    /**
     * Valid only on the portal gun pedestal block, which is looked up lazily when this type is
     * built.
     */
    public static final RegistryObject<TileEntityType<PedestalTileEntity>> PEDESTAL =
            TILE_ENTITIES.register("pedestal",
                    () -> TileEntityType.Builder.func_223042_a(PedestalTileEntity::new,
                            new Block[]{BlockInit.PORTAL_GUN_PEDESTAL.get()}
                    ).func_206865_a(null));
}
