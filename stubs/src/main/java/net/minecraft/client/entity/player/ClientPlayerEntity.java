// Stand-in for Minecraft 1.16.5: net.minecraft.client.entity.player.ClientPlayerEntity, written from the mod's callers.
package net.minecraft.client.entity.player;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class ClientPlayerEntity extends PlayerEntity {
    public ClientPlayerEntity(ClientWorld world, String name) {
        super(world, name);
    }

    // getFovModifier: 1.0 as the base, then FOVUpdateEvent handlers may change it
    public float func_175156_o() {
        FOVUpdateEvent event = new FOVUpdateEvent(1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }

    // playSound: the local player hears it at once through the sound handler
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(new SimpleSound(sound, SoundCategory.PLAYERS, volume, pitch,
                func_226277_ct_(), func_226278_cu_(), func_226281_cx_()));
    }

    // stand-in (MovementInputFromOptions): movement keys into moveForward / moveStrafing, sneak key into sneaking
    public void updateMovementInput(GameSettings settings) {
        float forward = (settings.field_74351_w.func_151470_d() ? 1.0F : 0.0F) - (settings.field_74368_y.func_151470_d() ? 1.0F : 0.0F);
        float strafe = (settings.field_74370_x.func_151470_d() ? 1.0F : 0.0F) - (settings.field_74366_z.func_151470_d() ? 1.0F : 0.0F);
        boolean sneak = settings.field_228046_af_.func_151470_d();
        if (sneak) {
            forward *= 0.3F;
            strafe *= 0.3F;
        }
        this.field_191988_bg = forward;
        this.field_70702_br = strafe;
        this.func_226284_e_(sneak);
    }
}
