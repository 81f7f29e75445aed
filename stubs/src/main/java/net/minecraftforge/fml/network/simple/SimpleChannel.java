// Stand-in for Forge 36: net.minecraftforge.fml.network.simple.SimpleChannel, written from the mod's callers.
package net.minecraftforge.fml.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

// Messages are encoded to a PacketBuffer (index byte + payload), decoded on the other side and handed to their handler.
public class SimpleChannel {
    // Stand-in host hook: the player on whose behalf the (integrated) client sends to the server.
    public static volatile Supplier<ServerPlayerEntity> serverPlayer = new Supplier<ServerPlayerEntity>() {
        @Override
        public ServerPlayerEntity get() {
            return null;
        }
    };

    private final ResourceLocation name;
    private final String networkVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageHandler<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, MessageHandler<?>> byClass = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String networkVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkVersion = networkVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public synchronized <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index out of range (0..255): " + index);
        }
        MessageHandler<?> old = byIndex.get(index);
        if (old != null && old.type != messageType) {
            throw new IllegalArgumentException("Message index " + index + " on channel " + name + " is already used by " + old.type.getName());
        }
        MessageHandler<MSG> h = new MessageHandler<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, h);
        byClass.put(messageType, h);
    }

    // Client -> server: encode, decode, then run the handler as the server with the sending player.
    public <MSG> void sendToServer(MSG message) {
        if (!serverAcceptedVersions.test(networkVersion)) {
            throw new IllegalStateException("Server does not accept version " + networkVersion + " of channel " + name);
        }
        PacketBuffer buf = encode(message);
        receive(buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, serverPlayer.get()));
    }

    // Server -> client: encoded for each target player; the one client here (the host player's) decodes it and runs
    // the handler on its next tick. Other players have no client attached, so nothing receives theirs.
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (!clientAcceptedVersions.test(networkVersion)) {
            throw new IllegalStateException("Client does not accept version " + networkVersion + " of channel " + name);
        }
        for (ServerPlayerEntity p : target.getPlayers()) {
            final PacketBuffer buf = encode(message);
            if (p != null && p == serverPlayer.get()) {
                Minecraft.func_71410_x().execute(() -> receive(buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null)));
            }
        }
    }

    // Stand-in: the wire form of a message (index byte, then what its encoder writes).
    public <MSG> PacketBuffer encode(MSG message) {
        MessageHandler<MSG> h = handlerFor(message);
        PacketBuffer buf = new PacketBuffer();
        buf.writeByte(h.index);
        h.encoder.accept(message, buf);
        return buf;
    }

    // Stand-in: decodes a buffer made by encode and runs its handler with the given context.
    public void receive(PacketBuffer buf, final NetworkEvent.Context context) {
        int index = buf.readUnsignedByte();
        MessageHandler<?> h;
        synchronized (this) {
            h = byIndex.get(index);
        }
        if (h == null) {
            throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        }
        h.handle(buf, context);
    }

    @SuppressWarnings("unchecked")
    private synchronized <MSG> MessageHandler<MSG> handlerFor(MSG message) {
        MessageHandler<?> h = byClass.get(message.getClass());
        if (h == null) {
            for (Map.Entry<Class<?>, MessageHandler<?>> e : byClass.entrySet()) {
                if (e.getKey().isInstance(message)) {
                    h = e.getValue();
                    break;
                }
            }
        }
        if (h == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " for channel " + name);
        }
        return (MessageHandler<MSG>) h;
    }

    private static final class MessageHandler<MSG> {
        final int index;
        final Class<MSG> type;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        MessageHandler(int index, Class<MSG> type, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }

        void handle(PacketBuffer buf, final NetworkEvent.Context context) {
            MSG msg = decoder.apply(buf);
            consumer.accept(msg, new Supplier<NetworkEvent.Context>() {
                @Override
                public NetworkEvent.Context get() {
                    return context;
                }
            });
        }
    }
}
