package net.melvotia.portalmodbetterstuff.client.sound;

import net.melvotia.portalmodbetterstuff.entity.WheatleyCrabEntity;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Sound that follows one crab. The three values are read from the crab here, so the first frame
 * has them before any update runs.
 */
public class WheatleyCrabSound extends TickableSound {
    private final WheatleyCrabEntity crab;

    public WheatleyCrabSound(WheatleyCrabEntity crab) {
        super(new SoundEvent(new ResourceLocation("portalmodbetterstuff", "wheatley_crab")), SoundCategory.NEUTRAL);
        this.crab = crab;
        this.field_147659_g = false;
        this.field_147665_h = 0;
        this.field_147662_b = 1.0f;
        this.field_147663_c = 1.0f;
        this.field_147660_d = (float)crab.func_226277_ct_();
        this.field_147661_e = (float)crab.func_226278_cu_();
        this.field_147658_f = (float)crab.func_226281_cx_();
    }

    @Override
    public void func_73660_a() {
        // While the crab passes both checks, the three values are refreshed on every update. Once
        // either check fails, func_239509_o_ is called instead and the values stop changing.
        if (!crab.field_70128_L && crab.func_70089_S()) {
            this.field_147660_d = (float)crab.func_226277_ct_();
            this.field_147661_e = (float)crab.func_226278_cu_();
            this.field_147658_f = (float)crab.func_226281_cx_();
        } else {
            this.func_239509_o_();
        }
    }
}
