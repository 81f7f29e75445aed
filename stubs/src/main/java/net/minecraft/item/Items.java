// Stand-in for Minecraft 1.16.5: net.minecraft.item.Items, written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    // AIR: the item of an empty stack
    public static final Item field_190931_a = register("air", new BlockItem(Blocks.field_150350_a, new Item.Properties()));
    // BOW
    public static final Item field_151031_f = register("bow", new Item(new Item.Properties().func_200917_a(1)));

    private static Item register(String name, Item item) {
        item.setRegistryName("minecraft", name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
