// Stand-in for Minecraft 1.16.5: net.minecraft.block.GlassBlock, written from the mod's callers.
package net.minecraft.block;

public class GlassBlock extends Block {
    public GlassBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
