// Stand-in for Forge 36: net.minecraftforge.fml.network.NetworkRegistry, written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String key = name.toString();
        if (CHANNELS.containsKey(key)) {
            throw new IllegalArgumentException("Network channel " + key + " already registered.");
        }
        // Forge checks these version predicates during the login handshake; this stub only hands
        // them to the channel.
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.put(key, channel);
        return channel;
    }
}
