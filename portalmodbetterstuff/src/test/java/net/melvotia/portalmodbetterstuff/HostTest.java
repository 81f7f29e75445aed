package net.melvotia.portalmodbetterstuff;

import java.nio.file.Paths;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.StandInHost;

/** Loads the mod once through the stand-in host; each test gets its own patch of the world and a reset player. */
public abstract class HostTest {
    protected static final StandInHost HOST = StandInHost.start(Paths.get("target/run"), message -> { });
    private static int patches;

    protected final ServerWorld world = HOST.world;
    protected final ServerPlayerEntity player = HOST.player;
    /** A free spot for this test, on an 11x11 stone floor laid for it. */
    protected final BlockPos origin = new BlockPos(200 * ++patches, 64, 0);

    protected HostTest() {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                world.func_180501_a(origin.func_177982_a(x, -1, z), Blocks.field_150348_b.func_176223_P(), 2);
            }
        }
        player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_184611_a(Hand.OFF_HAND, ItemStack.field_190927_a);
        player.func_226284_e_(false);
        player.setCreative(false);
        player.func_184210_p();
        player.func_70606_j(player.func_110138_aP());
        player.func_70066_B();
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0;
        player.func_70107_b(origin.func_177958_n() + 0.5, origin.func_177956_o(), origin.func_177952_p() - 2.5);
        look(Direction.SOUTH);
    }

    protected static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id.contains(":") ? id : "portalmodbetterstuff:" + id));
    }

    protected static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "portalmodbetterstuff:" + id));
    }

    /** Turns the player to face a horizontal direction. */
    protected void look(Direction facing) {
        player.field_70177_z = facing.func_185119_l();
        player.field_70759_as = player.field_70177_z;
    }

    /** Right-clicks the face of the block at pos holding the item (placing it when it is a block item). */
    protected ActionResultType use(String itemId, BlockPos pos, Direction face) {
        player.func_184611_a(Hand.MAIN_HAND, itemId == null ? ItemStack.field_190927_a : new ItemStack(item(itemId)));
        return HOST.useItemOn(player, Hand.MAIN_HAND, pos, face);
    }

    /** Places a block on top of the block below pos. */
    protected ActionResultType place(String blockId, BlockPos pos) {
        return use(blockId, pos.func_177977_b(), Direction.UP);
    }

    /** Sets stone at pos, telling the neighbours. */
    protected void stone(BlockPos pos) {
        world.func_180501_a(pos, Blocks.field_150348_b.func_176223_P(), 3);
    }

    protected BlockState state(BlockPos pos) {
        return world.func_180495_p(pos);
    }
}
