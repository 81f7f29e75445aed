package net.melvotia.portalmodbetterstuff.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Channel for the pedestal key and the elevator fade. It is separate from the paint and funnel
 * channels in PortalModBetterStuff, so its message ids start at 0 without clashing with theirs.
 */
public class PortalModPacketHandler {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("portalmodbetterstuff", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int id = 0;

    /**
     * Called once from the mod constructor. Calling it again would register the packets under
     * second ids.
     */
    public static void register() {
        INSTANCE.registerMessage(id++,
                PacketPedestalInteract.class,
                PacketPedestalInteract::encode,
                PacketPedestalInteract::decode,
                PacketPedestalInteract::handle);
        INSTANCE.registerMessage(id++,
                ElevatorFadePacket.class,
                ElevatorFadePacket::encode,
                ElevatorFadePacket::decode,
                ElevatorFadePacket::handle);
    }
}
