// Stand-in for Forge 36: net.minecraftforge.common.util.FakePlayerFactory, written from the mod's callers.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.server.ServerWorld;

/** One fake player per world and name, made on first use and kept. */
public class FakePlayerFactory {
    private static final UUID MINECRAFT_UUID = UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77");
    private static final String MINECRAFT_NAME = "[Minecraft]";
    private static final Map<ServerWorld, Map<String, FakePlayer>> PLAYERS = new WeakHashMap<>();

    public static FakePlayer getMinecraft(ServerWorld world) {
        FakePlayer player = get(world, MINECRAFT_NAME);
        player.func_184221_a(MINECRAFT_UUID);
        return player;
    }

    /** The fake player of this name in the world (the game takes a profile; the stand-in takes the name). */
    public static synchronized FakePlayer get(ServerWorld world, String name) {
        Map<String, FakePlayer> byName = PLAYERS.computeIfAbsent(world, w -> new HashMap<>());
        return byName.computeIfAbsent(name, n -> new FakePlayer(world, n));
    }
}
