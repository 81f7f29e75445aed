// Stand-in for Minecraft 1.16.5: net.minecraft.item.BlockItem, written from the mod's callers.
package net.minecraft.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block blockIn, Item.Properties builder) {
        super(builder);
        this.block = blockIn;
        Item.field_179220_a.put(blockIn, this);
    }

    // getBlock
    public Block func_179223_d() {
        return block;
    }

    // onItemUse: place the block
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return func_195942_a(new BlockItemUseContext(context));
    }

    // tryPlace
    public ActionResultType func_195942_a(BlockItemUseContext context) {
        if (!context.func_196011_b()) return ActionResultType.FAIL;
        BlockState state = func_195945_b(context);
        if (state == null) return ActionResultType.FAIL;
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        // Checks only the state's own position rule; the game's BlockItem also refuses when the
        // block would collide with an entity.
        if (!state.isValidPosition(world, pos)) return ActionResultType.FAIL;
        BlockState oldState = world.func_180495_p(pos);
        if (!world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;

        PlayerEntity player = context.func_195999_j();
        ItemStack stack = context.func_195996_i();
        BlockState placed = world.func_180495_p(pos);
        if (placed.func_177230_c() == state.func_177230_c()) {
            placed.func_177230_c().func_180633_a(world, pos, placed, player, stack);
        }

        BlockEvent.EntityPlaceEvent event = new BlockEvent.EntityPlaceEvent(world, pos, placed, player);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            // a cancelled placement is undone
            world.func_180501_a(pos, oldState, 3);
            return ActionResultType.FAIL;
        }

        // No place sound or placement trigger here, unlike the game, which plays the block's place
        // sound before shrinking the stack.
        if (player == null || !player.func_184812_l_()) stack.func_190918_g(1);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    // getStateForPlacement
    @Nullable
    protected BlockState func_195945_b(BlockItemUseContext context) {
        return block.func_196258_a(context);
    }

    // addInformation: the block's lines
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        block.func_190948_a(stack, worldIn, tooltip, flagIn);
    }

    // getTranslationKey: the block's
    @Override
    public String func_77658_a() {
        return block.func_149739_a();
    }
}
