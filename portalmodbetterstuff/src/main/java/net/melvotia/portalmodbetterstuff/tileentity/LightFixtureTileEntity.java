/*
 * Tile entity with no data or behavior of its own, bound only to the light fixture tile type.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.tileentity.TileEntity;

public class LightFixtureTileEntity extends TileEntity
{

	public LightFixtureTileEntity()
	{
		super(BlockInit.LIGHT_LIGHT_FIXTURE_TILE.get());
	}

}
