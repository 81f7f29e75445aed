// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.BlockStateProperties, written from the mod's callers.
package net.minecraft.state.properties;

public class BlockStateProperties {
}
