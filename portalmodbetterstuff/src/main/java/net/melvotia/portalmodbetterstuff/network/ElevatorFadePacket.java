package net.melvotia.portalmodbetterstuff.network;

import java.util.function.Supplier;

import net.melvotia.portalmodbetterstuff.events.ElevatorClientEvents;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: the elevator keys of the server player's persistent data, which
 * ElevatorClientEvents reads from the client player. A timer of 0 means the key is absent (the
 * tile starts both timers at 1).
 */
public class ElevatorFadePacket {
    private final int timer;
    private final int postTimer;
    private final boolean fadeOut;

    public ElevatorFadePacket(int timer, int postTimer, boolean fadeOut) {
        this.timer = timer;
        this.postTimer = postTimer;
        this.fadeOut = fadeOut;
    }

    public ElevatorFadePacket(CompoundNBT playerData) {
        this(playerData.func_74762_e("ElevatorTimer"), playerData.func_74762_e("ElevatorPostTimer"), playerData.func_74767_n("TriggerElevatorFadeOut"));
    }

    public static void encode(ElevatorFadePacket msg, PacketBuffer buf) {
        buf.writeInt(msg.timer);
        buf.writeInt(msg.postTimer);
        buf.writeBoolean(msg.fadeOut);
    }

    public static ElevatorFadePacket decode(PacketBuffer buf) {
        return new ElevatorFadePacket(buf.readInt(), buf.readInt(), buf.readBoolean());
    }

    public static void handle(ElevatorFadePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Only a client receives it, so the client-only class is reached from here alone.
        ctx.get().enqueueWork(() -> ElevatorClientEvents.receive(msg.timer, msg.postTimer, msg.fadeOut));
        ctx.get().setPacketHandled(true);
    }
}
