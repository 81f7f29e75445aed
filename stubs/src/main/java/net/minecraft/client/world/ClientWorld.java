// Stand-in for Minecraft 1.16.5: net.minecraft.client.world.ClientWorld, written from the mod's callers.
package net.minecraft.client.world;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public ClientWorld() {
        super(true);
    }

    // playSound: recorded by the world; the local player's own sounds also go to the sound handler
    @Override
    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        super.func_184133_a(player, pos, sound, category, volume, pitch);
        Minecraft mc = Minecraft.func_71410_x();
        if (player != null && player == mc.field_71439_g) {
            mc.func_147118_V().func_147682_a(new SimpleSound(sound, category, volume, pitch,
                    pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D));
        }
    }
}
