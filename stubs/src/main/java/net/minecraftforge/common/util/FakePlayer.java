// Stand-in for Forge 36: net.minecraftforge.common.util.FakePlayer, written from the mod's callers.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.ServerPlayerEntity;

public class FakePlayer extends ServerPlayerEntity {
}
