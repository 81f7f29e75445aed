// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemGroup, written from the mod's callers.
package net.minecraft.item;

import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    private final String label;
    private ItemStack icon = ItemStack.field_190927_a;

    public ItemGroup(String label) {
        this.label = label;
    }

    // createIcon
    public abstract ItemStack func_78016_d();

    // getIcon: made once by createIcon
    public ItemStack func_151244_d() {
        if (icon.func_190926_b()) icon = func_78016_d();
        return icon;
    }

    // fill: every registered item of this group
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS) {
            item.func_150895_a(this, items);
        }
    }

    @Override
    public String toString() {
        return "ItemGroup{" + label + "}";
    }
}
