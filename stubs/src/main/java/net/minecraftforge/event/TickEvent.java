// Stand-in for Forge 36: net.minecraftforge.event.TickEvent, written from the mod's callers.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

// Posted twice per tick on MinecraftForge.EVENT_BUS: phase START, then END.
public class TickEvent extends Event {
    public enum Type {
        WORLD, PLAYER, CLIENT, SERVER, RENDER
    }

    public enum Phase {
        START, END
    }

    public final Type type;
    public final Phase phase;

    public TickEvent(Type type, Phase phase) {
        this.type = type;
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Type.CLIENT, phase);
        }
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(Type.SERVER, phase);
        }
    }
}
