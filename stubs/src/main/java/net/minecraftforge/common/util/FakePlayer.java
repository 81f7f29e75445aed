// Stand-in for Forge 36: net.minecraftforge.common.util.FakePlayer, written from the mod's callers.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/** A server player that no one plays: it is not ticked, takes no damage and drops messages sent to it. */
public class FakePlayer extends ServerPlayerEntity {
    public FakePlayer(ServerWorld world, String name) {
        super(world, name);
    }

    @Override
    public void func_146105_b(ITextComponent message, boolean actionBar) {
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    @Override
    public boolean func_180431_b(DamageSource source) {
        return true;
    }

    @Override
    public void func_70645_a(DamageSource cause) {
    }

    @Override
    public void func_70071_h_() {
    }
}
