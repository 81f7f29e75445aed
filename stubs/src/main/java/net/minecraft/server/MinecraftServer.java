// Stand-in for Minecraft 1.16.5: net.minecraft.server.MinecraftServer, written from the mod's callers.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.server.ServerWorld;

// The server: its world, the players in it and the command manager.
public class MinecraftServer {
    private final ServerWorld world;
    private Commands commands;

    public MinecraftServer() {
        this.world = new ServerWorld(this);
    }

    // the overworld
    public ServerWorld getWorld() {
        return world;
    }

    // the server players in the server's world
    public List<ServerPlayerEntity> getPlayerList() {
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            if (e instanceof ServerPlayerEntity) players.add((ServerPlayerEntity) e);
        }
        return players;
    }

    // getCommandManager
    public Commands func_195571_aL() {
        if (commands == null) commands = new Commands();
        return commands;
    }

    // getCommandSource: the server itself, permission level 4
    public CommandSource func_195573_aM() {
        return CommandSource.forServer();
    }

    // one server tick: the world ticks once
    public void tick() {
        world.tick();
    }
}
