// Stand-in for Minecraft 1.16.5: net.minecraft.item.BlockItemUseContext, written from the mod's callers.
package net.minecraft.item;

import java.util.Arrays;
import java.util.Comparator;
import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos offsetPos;
    private final boolean replaceClicked;

    public BlockItemUseContext(ItemUseContext context) {
        this(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.getRayTraceResult());
    }

    public BlockItemUseContext(World worldIn, @Nullable PlayerEntity player, Hand handIn, ItemStack stack, BlockRayTraceResult hit) {
        super(worldIn, player, handIn, stack, hit);
        this.offsetPos = hit.func_216350_a().func_177972_a(hit.func_216354_b());
        this.replaceClicked = worldIn.func_180495_p(hit.func_216350_a()).func_196953_a(this);
    }

    // getPos: the clicked block when it can be replaced, else the block next to the clicked face
    @Override
    public BlockPos func_195995_a() {
        return replaceClicked ? super.func_195995_a() : offsetPos;
    }

    // canPlace
    public boolean func_196011_b() {
        return replaceClicked || func_195991_k().func_180495_p(func_195995_a()).func_196953_a(this);
    }

    // getNearestLookingDirection
    public Direction func_196010_d() {
        return func_196009_e()[0];
    }

    // getNearestLookingDirections: all six, most aligned with the player's look first
    public Direction[] func_196009_e() {
        // When the clicked block is not being replaced, Minecraft moves the opposite of the
        // clicked face to the front of this list; this stub orders by the look vector alone and
        // ignores the clicked face.
        Direction[] dirs = Direction.values();
        PlayerEntity player = func_195999_j();
        if (player == null) return dirs;
        final Vector3d look = player.func_70040_Z();
        Arrays.sort(dirs, new Comparator<Direction>() {
            @Override
            public int compare(Direction a, Direction b) {
                return Double.compare(dot(b, look), dot(a, look));
            }
        });
        return dirs;
    }

    private static double dot(Direction d, Vector3d v) {
        return d.func_82601_c() * v.field_72450_a + d.func_96559_d() * v.field_72448_b + d.func_82599_e() * v.field_72449_c;
    }
}
