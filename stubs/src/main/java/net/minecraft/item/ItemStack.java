// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemStack, written from the mod's callers.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    // EMPTY
    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundNBT tag;

    public ItemStack(@Nullable IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(@Nullable IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    // read: id, Count and tag as written by func_77955_b
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        String id = nbt.func_74779_i("id");
        if (id == null || id.isEmpty()) return field_190927_a;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) return field_190927_a;
        ItemStack stack = new ItemStack(item, nbt.func_74762_e("Count"));
        if (nbt.func_74764_b("tag")) stack.tag = nbt.func_74775_l("tag").func_74737_b();
        return stack;
    }

    // write
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        ResourceLocation id = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        // Minecraft stores Count as a byte, so counts above 127 wrap there; this stub stores an
        // int tag and keeps the full value.
        nbt.func_74768_a("Count", count);
        if (tag != null) nbt.func_218657_a("tag", tag.func_74737_b());
        return nbt;
    }

    // isEmpty
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    // Forge: an empty hand never keeps a sneaking click from the block
    public boolean doesSneakBypassUse(net.minecraft.world.IWorldReader world, net.minecraft.util.math.BlockPos pos, net.minecraft.entity.player.PlayerEntity player) {
        return func_190926_b() || item.doesSneakBypassUse(this, world, pos, player);
    }

    // getItem (AIR when empty)
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    // getCount
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    // setCount
    public void func_190920_e(int count) {
        this.count = count;
    }

    // grow
    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    // shrink
    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    // getOrCreateTag
    public CompoundNBT func_196082_o() {
        if (tag == null) tag = new CompoundNBT();
        return tag;
    }

    // copy
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    // getDisplayName
    public ITextComponent func_200301_q() {
        return func_77973_b().func_200295_i(this);
    }

    // getTooltip: the name, the item's addInformation lines, then ItemTooltipEvent (handlers may change the list)
    public List<ITextComponent> func_82840_a(@Nullable PlayerEntity player, ITooltipFlag flag) {
        // Minecraft's tooltip also adds rarity colouring, enchantment, attribute and advanced
        // lines; this stub builds only the name and the item's own lines before posting the event.
        List<ITextComponent> list = new ArrayList<>();
        list.add(func_200301_q());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list));
        return list;
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
