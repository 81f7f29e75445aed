// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.PlayerAbilities, what a player's game mode allows.
package net.minecraft.entity.player;

public class PlayerAbilities {
    /** Takes no damage (creative). */
    public boolean field_75102_a;
    /** May fly (creative, spectator). */
    public boolean field_75101_c;
    /** Creative mode. */
    public boolean field_75098_d;
}
