// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.platform.PlatformBlock, written from the mod's callers.
package net.portalmod.common.sorted.platform;

import net.minecraft.block.Block;

public class PlatformBlock extends Block {
}
