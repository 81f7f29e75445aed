// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkDirection, which way a packet travels.
package net.minecraftforge.fml.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT;
}
