// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkEvent, written from the mod's callers.
package net.minecraftforge.fml.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
    }
}
