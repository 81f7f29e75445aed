// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.RenderTypeLookup, written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class RenderTypeLookup {
    private static final Map<Block, RenderType> BLOCK_LAYERS = Collections.synchronizedMap(new LinkedHashMap<Block, RenderType>());

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    // stand-in reader: the layer set for the block, solid when none was set
    public static RenderType getRenderLayer(Block block) {
        RenderType t = BLOCK_LAYERS.get(block);
        return t == null ? RenderType.func_228639_c_() : t;
    }
}
