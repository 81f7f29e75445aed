// Stand-in for Minecraft 1.16.5: net.minecraft.block.Blocks, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    // AIR
    public static final Block field_150350_a = register("air", new AirBlock(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a().func_222380_e()));
    // STONE
    public static final Block field_150348_b = register("stone", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_235861_h_().func_200948_a(1.5F, 6.0F)));
    // GOLD_BLOCK
    public static final Block field_150340_R = register("gold_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_235861_h_().func_200948_a(3.0F, 6.0F).func_200947_a(SoundType.field_185852_e)));
    // IRON_BLOCK
    public static final Block field_150339_S = register("iron_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_235861_h_().func_200948_a(5.0F, 6.0F).func_200947_a(SoundType.field_185852_e)));
    // DIAMOND_BLOCK
    public static final Block field_150484_ah = register("diamond_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_235861_h_().func_200948_a(5.0F, 6.0F).func_200947_a(SoundType.field_185852_e)));
    // GLASS
    public static final Block field_150359_w = register("glass", new GlassBlock(AbstractBlock.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_()
            .func_235828_a_((state, world, pos) -> false).func_235842_b_((state, world, pos) -> false).func_235847_c_((state, world, pos) -> false)));
    // WHITE_CONCRETE
    public static final Block field_196828_iC = register("white_concrete", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_235861_h_().func_200943_b(1.8F)));

    // REDSTONE_BLOCK: a power source, not a redstone conductor
    public static final Block field_150451_bX = register("redstone_block", new RedstoneBlock(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_235861_h_().func_200948_a(5.0F, 6.0F).func_200947_a(SoundType.field_185852_e)
            .func_235828_a_((state, world, pos) -> false)));

    /**
     * Each block goes straight into the Forge block registry under the minecraft namespace when
     * the class loads, whereas Minecraft's own register writes it into the vanilla block registry.
     */
    private static Block register(String name, Block block) {
        block.setRegistryName("minecraft", name);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
