// Stand-in for Minecraft 1.16.5: net.minecraft.item.Item, written from the mod's callers.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    // BLOCK_TO_ITEM: filled by each BlockItem
    public static final Map<Block, Item> field_179220_a = new HashMap<>();

    // group
    @Nullable
    protected final ItemGroup field_77701_a;
    private final int maxStackSize;

    /**
     * Minecraft's constructor also takes damage, rarity, food, container item and fire resistance
     * from the properties; this stub keeps only the group and the stack size.
     */
    public Item(Item.Properties properties) {
        this.field_77701_a = properties.group;
        this.maxStackSize = properties.maxStackSize;
    }

    // getItemFromBlock (AIR when the block has no item)
    public static Item func_150898_a(Block block) {
        Item item = field_179220_a.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    // asItem
    @Override
    public Item func_199767_j() {
        return this;
    }

    // onItemRightClick
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
    }

    // onItemUse
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    // Forge: whether a sneaking player's right-click with this item still reaches the block (onBlockActivated)
    public boolean doesSneakBypassUse(ItemStack stack, net.minecraft.world.IWorldReader world, net.minecraft.util.math.BlockPos pos, PlayerEntity player) {
        return false;
    }

    // addInformation
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
    }

    // getUseAction
    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.NONE;
    }

    // getGroup
    @Nullable
    public final ItemGroup func_77640_w() {
        return field_77701_a;
    }

    // getMaxStackSize
    public final int func_77639_j() {
        return maxStackSize;
    }

    // fillItemGroup
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        // Minecraft also lists the item in the search tab, not just in its own group; this stub
        // matches only the item's own group.
        if (field_77701_a != null && field_77701_a == group) items.add(new ItemStack(this));
    }

    // getTranslationKey
    public String func_77658_a() {
        ResourceLocation id = getRegistryName();
        return id == null ? "item.unregistered" : "item." + id.func_110624_b() + "." + id.func_110623_a();
    }

    // getDisplayName
    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77658_a());
    }

    @Override
    public String toString() {
        ResourceLocation id = getRegistryName();
        return id == null ? getClass().getSimpleName() : id.func_110623_a();
    }

    public static class Properties {
        private ItemGroup group;
        private int maxStackSize = 64;

        public Properties() {
        }

        // group
        public Item.Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        // maxStackSize
        public Item.Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
