/*
 * Holds a sound name and a lock flag for one block, and plays that sound at the block on the
 * server. setSoundPath and setLocked mark the tile dirty, so the world saves both through the
 * write below, and the read restores them. The waiting flag lives only in memory.
 * playSelectedSound does nothing on the client, without a world, or while the path is empty.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundGeneratorTile extends TileEntity {
    private static final Logger LOGGER = LogManager.getLogger();
    private String soundPath = "";
    /**
     * Not written to NBT, so it is false again after a reload, and setting it does not call
     * func_70296_d.
     */
    private boolean isWaitingForInput = false;
    private boolean isLocked = false;

    public SoundGeneratorTile() {
        super(BlockInit.SOUND_GENERATOR_TILE.get());
    }

    public void playSelectedSound() {
        // field_72995_K is the client-side flag, so only the server looks up and plays the sound.
        if (field_145850_b == null || field_145850_b.field_72995_K || soundPath.isEmpty()) return;
        ResourceLocation location = ResourceLocation.func_208304_a(soundPath);
        if (ForgeRegistries.SOUND_EVENTS.containsKey(location)) {
            SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(location);
            if (event != null) {
            // Stops this sound for all players in every category before replaying, so plays do not
            // overlap. With no server the sound still plays, only without the stop.
            if (field_145850_b.func_73046_m() != null) {
                String command = "stopsound @a * " + soundPath;
                // The command goes through the server's command manager from the server's own
                // source raised to permission level 4, with the path appended to the text as is.
                field_145850_b.func_73046_m().func_195571_aL().func_197059_a(field_145850_b.func_73046_m().func_195573_aM().func_197033_a(4), command);
                }
                // A null player sends the sound to every nearby player, at volume 1 and pitch 1,
                // from this block's position.
                field_145850_b.func_184133_a(null, field_174879_c, event, SoundCategory.BLOCKS, 1.0f, 1.0f);
            }
        } else {
            // An unregistered path only logs, and nothing plays.
            LOGGER.warn("[SoundGenerator] Sound file not found: {}", soundPath);
        }
    }

    public void setSoundPath(String path) {
        this.soundPath = path;
        this.func_70296_d();
    }

    public void setWaitingForInput(boolean waiting) {
        this.isWaitingForInput = waiting;
    }

    public boolean isWaitingForInput() {
        return this.isWaitingForInput;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
        this.func_70296_d();
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Missing keys read as an empty path and false, so a tag without them clears the sound and
        // unlocks the block.
        this.soundPath = nbt.func_74779_i("SoundPath");
        this.isLocked = nbt.func_74767_n("Locked");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_74778_a("SoundPath", this.soundPath);
        nbt.func_74757_a("Locked", this.isLocked);
        // Both fields go into the tag before super adds its own data, and the same tag is
        // returned.
        return super.func_189515_b(nbt);
    }
}
