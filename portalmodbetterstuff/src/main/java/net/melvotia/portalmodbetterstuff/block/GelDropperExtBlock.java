/*
 * Holds a gel dropper tile entity and lets a player set its gel type by using a gel item on it.
 * The server matches the held item's registry name against three fixed ids and passes the matching
 * gel name string to the tile entity.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.GelDropperTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class GelDropperExtBlock extends Block {

    public GelDropperExtBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasTileEntity(BlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new GelDropperTileEntity();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);

            if (te instanceof GelDropperTileEntity) {
                ItemStack stack = player.func_184586_b(hand);

                // On the server, an empty hand returns PASS, so the use can go to other handlers.
                if (stack.func_190926_b()) {
                    return ActionResultType.PASS;
                }

                String itemID = stack.func_77973_b().getRegistryName().toString();
                GelDropperTileEntity dropper = (GelDropperTileEntity) te;

                // The ids are compared exactly, namespace included. Any other item leaves the tile
                // entity unchanged and falls through.
                if (itemID.equals("portalmod:propulsion_gel")) {
                    dropper.setGelType("propulsion");
                    return ActionResultType.SUCCESS;
                } else if (itemID.equals("portalmod:repulsion_gel")) {
                    dropper.setGelType("repulsion");
                    return ActionResultType.SUCCESS;
                } else if (itemID.equals("portalmod_mod:conversion_gel")) {
                    dropper.setGelType("conversion");
                    return ActionResultType.SUCCESS;
                }
            }
        }
        // This line is reached on the client and on an unmatched server use. It gives SUCCESS on
        // the client and CONSUME on the server.
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
