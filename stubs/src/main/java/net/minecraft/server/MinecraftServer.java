// Stand-in for Minecraft 1.16.5: net.minecraft.server.MinecraftServer, written from the mod's callers.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.server.ServerWorld;

// The server: its world(s), the players in them, the command manager and a tick counter.
public class MinecraftServer {
    private final List<ServerWorld> worlds = new ArrayList<>();
    private Commands commands;
    private int tickCounter;

    public MinecraftServer() {
        worlds.add(new ServerWorld(this));
    }

    // adopts a world created on its own (see ServerWorld())
    public MinecraftServer(ServerWorld world) {
        worlds.add(world);
    }

    // the overworld
    public ServerWorld getWorld() {
        return worlds.get(0);
    }

    public List<ServerWorld> getWorlds() {
        return Collections.unmodifiableList(worlds);
    }

    public void addWorld(ServerWorld world) {
        if (!worlds.contains(world)) worlds.add(world);
    }

    // the server players in the server's worlds
    public List<ServerPlayerEntity> getPlayerList() {
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (ServerWorld world : worlds) {
            for (Entity e : world.getEntities()) {
                if (e instanceof ServerPlayerEntity) players.add((ServerPlayerEntity) e);
            }
        }
        return players;
    }

    // getCommandManager
    public Commands func_195571_aL() {
        if (commands == null) commands = new Commands();
        return commands;
    }

    public void setCommandManager(Commands commands) {
        this.commands = commands;
    }

    // getCommandSource: the server itself, permission level 4
    public CommandSource func_195573_aM() {
        return CommandSource.forServer(this);
    }

    // one server tick: every world ticks once
    public void tick() {
        tickCounter++;
        for (ServerWorld world : new ArrayList<>(worlds)) {
            world.tick();
        }
    }

    public int getTickCounter() {
        return tickCounter;
    }
}
