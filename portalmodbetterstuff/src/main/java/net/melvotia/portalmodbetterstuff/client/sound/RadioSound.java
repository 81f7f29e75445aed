/*
 * Loops a record-category sound at a radio entity for one radio state only. On each tick it
 * follows the radio's position. It stops for good once field_70128_L is set on the radio or
 * getRadioState differs from the targetState given at construction, even if that state later comes
 * back.
 */
package net.melvotia.portalmodbetterstuff.client.sound;

import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class RadioSound extends TickableSound {
	private final RadioEntity radio;
	private final int targetState;

	public RadioSound(SoundEvent sound, RadioEntity radio, int targetState) {
		super(sound, SoundCategory.RECORDS);
		this.radio = radio;
		this.targetState = targetState;
		this.field_147659_g = true;
		this.field_147665_h = 0;
		// Starts at full volume and has no fade, so a stop cuts the sound off at once.
		this.field_147662_b = 1.0F;
		this.field_147663_c = 1.0F;
		this.field_147660_d = (float)radio.func_226277_ct_();
		this.field_147661_e = (float)radio.func_226278_cu_();
		this.field_147658_f = (float)radio.func_226281_cx_();
	}

	@Override
	public void func_73660_a() {
		if (this.radio.field_70128_L || this.radio.getRadioState() != this.targetState) {
			this.func_239509_o_();
		} else {
			this.field_147660_d = (float)this.radio.func_226277_ct_();
			this.field_147661_e = (float)this.radio.func_226278_cu_();
			this.field_147658_f = (float)this.radio.func_226281_cx_();
		}

	}
}
