// Stand-in for Minecraft 1.16.5: net.minecraft.item.ItemGroup, written from the mod's callers.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    private static final List<ItemGroup> GROUPS = new ArrayList<>();

    private final String label;
    private ItemStack icon = ItemStack.field_190927_a;

    public ItemGroup(String label) {
        this.label = label;
        GROUPS.add(this);
    }

    // stand-in: every group made so far, in order
    public static List<ItemGroup> getGroups() {
        return Collections.unmodifiableList(GROUPS);
    }

    // stand-in: the label given to the constructor
    public String getLabel() {
        return label;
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
