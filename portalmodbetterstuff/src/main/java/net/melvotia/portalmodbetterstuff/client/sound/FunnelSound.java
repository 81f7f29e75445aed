/*
 * Loops the funnel sound at the player's position, fading it by the InExcursionFunnel flag that
 * ClientSoundHandler writes to the player's persistent data. On each tick the volume moves 0.05
 * toward 0.6 while inside or toward 0 while outside. The sound stops itself once the player is
 * outside and the volume has reached 0, or when the player is null or field_70128_L is set.
 */
package net.melvotia.portalmodbetterstuff.client.sound;

import net.minecraft.client.audio.TickableSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class FunnelSound extends TickableSound {
    private final PlayerEntity player;
    /**
     * From the 0.05 start, 11 ticks inside reach 0.6; from 0.6, 12 ticks outside reach 0 and end
     * the sound. The min and max clamps land exactly on the target.
     */
    private final float maxVolume = 0.6F;
    private final float fadeSpeed = 0.05F;
    private int tickCount = 0;
    private boolean isStopping = false;

    public FunnelSound(SoundEvent sound, PlayerEntity player) {
        super(sound, SoundCategory.BLOCKS);
        this.player = player;
        this.field_147659_g = true; // Som infinito (loop)
        this.field_147665_h = 0;
        this.field_147662_b = 0.05F; // Começa num volume baixo
        this.field_147663_c = 1.0F;
        this.field_217862_m = false;
        this.field_147660_d = (float) player.func_226277_ct_();
        this.field_147661_e = (float) player.func_226280_cw_();
        this.field_147658_f = (float) player.func_226281_cx_();
    }

    @Override
    public void func_73660_a() {
        tickCount++;

        if (player == null || player.field_70128_L) {
            this.func_239509_o_();
            return;
        }

        // Verificar se o jogador está dentro do feixe
        boolean isInFunnel = player.getPersistentData().func_74767_n("InExcursionFunnel");

        // Se não tivermos a tag NBT atualizada, podemos checar o movimento físico vertical para manter a continuidade suave
        if (!isInFunnel && player.func_213322_ci().field_72448_b == 0.08) {
            isInFunnel = true;
        }

        float targetVolume = isInFunnel ? maxVolume : 0.0F;

        if (this.field_147662_b < targetVolume) {
            this.field_147662_b = Math.min(targetVolume, this.field_147662_b + fadeSpeed);
        } else if (this.field_147662_b > targetVolume) {
            this.field_147662_b = Math.max(targetVolume, this.field_147662_b - fadeSpeed);
        }

        if (tickCount % 20 == 0) {
        }

        // Both the flag and the volume are checked, so a silent sound whose flag turns true again
        // keeps playing and fades back in.
        if (!isInFunnel && this.field_147662_b <= 0.0F) {
            this.func_239509_o_(); // Para o som quando sair do feixe
            return;
        }

        // The position is refreshed last, and only on ticks where the sound keeps going.
        this.field_147660_d = (float) player.func_226277_ct_();
        this.field_147661_e = (float) player.func_226280_cw_();
        this.field_147658_f = (float) player.func_226281_cx_();
    }
}
