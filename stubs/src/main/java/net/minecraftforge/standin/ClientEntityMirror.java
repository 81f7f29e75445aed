// Stand-in for the game's entity tracker and slot updates: what the integrated server sends its one client each tick.
package net.minecraftforge.standin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.FMLPlayMessages;

/**
 * Each sync: a server entity the client lacks is spawned there from its spawn packet (func_213297_N: its type
 * made by the type's factory in the client world, same id and UUID) with all its synced data; known ones get
 * their position, rotation, motion and changed data (encoded and decoded); gone ones are removed. Players
 * are not mirrored (the client has its own), but the client player is put where the server has the player
 * (position, rotation, motion). The player's held items go to the client player when they change.
 */
public final class ClientEntityMirror {
    private final Map<Integer, Entity> mirrored = new HashMap<>();
    @Nullable
    private World mirroredWorld;
    private final Map<Hand, CompoundNBT> sentHands = new HashMap<>();

    public void sync(World server, @Nullable ServerPlayerEntity player, Minecraft mc) {
        World clientWorld = mc.field_71441_e;
        if (clientWorld != mirroredWorld) {
            mirrored.clear();
            mirroredWorld = clientWorld;
        }
        if (clientWorld == null) return;
        Map<Integer, Entity> seen = new HashMap<>();
        for (Entity e : server.getEntities()) {
            if (e.field_70128_L || e instanceof PlayerEntity) continue;
            Entity c = mirrored.get(e.func_145782_y());
            if (c == null) {
                c = spawn(e, clientWorld);
                if (c == null) continue;
                mirrored.put(e.func_145782_y(), c);
            } else {
                move(e, c);
                applyData(e.func_184212_Q().func_187221_b(), c);
            }
            seen.put(e.func_145782_y(), c);
        }
        for (Iterator<Map.Entry<Integer, Entity>> it = mirrored.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Entity> en = it.next();
            if (!seen.containsKey(en.getKey())) {
                en.getValue().func_70106_y();
                it.remove();
            }
        }
        if (player != null && mc.field_71439_g != null) {
            move(player, mc.field_71439_g);
            for (Hand hand : Hand.values()) {
                CompoundNBT now = player.func_184586_b(hand).func_77955_b(new CompoundNBT());
                if (!now.equals(sentHands.get(hand))) {
                    sentHands.put(hand, now);
                    mc.field_71439_g.func_184611_a(hand, ItemStack.func_199557_a(now));
                }
            }
        }
    }

    // the client's copy of a server entity, or null when its spawn packet names no type the client can make
    @Nullable
    private static Entity spawn(Entity e, World clientWorld) {
        IPacket<?> packet = e.func_213297_N();
        ResourceLocation typeId = null;
        if (packet instanceof FMLPlayMessages.SpawnEntity) {
            typeId = ((FMLPlayMessages.SpawnEntity) packet).getTypeId();
        } else if (packet instanceof Entity.SpawnPacket) {
            PacketBuffer buf = new PacketBuffer();
            ((Entity.SpawnPacket) packet).func_148840_b(buf);
            Entity.SpawnPacket received = new Entity.SpawnPacket();
            received.func_148837_a(buf);
            typeId = received.typeName.isEmpty() ? null : new ResourceLocation(received.typeName);
        }
        EntityType<?> type = typeId == null ? null : EntityType.func_220327_a(typeId.toString());
        Entity c = type == null ? null : type.func_200721_a(clientWorld);
        if (c == null) return null;
        c.func_145769_d(e.func_145782_y());
        c.func_184221_a(e.func_110124_au());
        c.func_70012_b(e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_(), e.field_70177_z, e.field_70125_A);
        c.func_213317_d(e.func_213322_ci());
        e.func_184212_Q().func_187221_b();
        applyData(e.func_184212_Q().func_187231_c(), c);
        clientWorld.func_217376_c(c);
        return c;
    }

    private static void move(Entity e, Entity c) {
        c.func_70107_b(e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_());
        c.field_70177_z = e.field_70177_z;
        c.field_70125_A = e.field_70125_A;
        c.func_213317_d(e.func_213322_ci());
        if (e instanceof LivingEntity && c instanceof LivingEntity) {
            ((LivingEntity) c).field_70759_as = ((LivingEntity) e).field_70759_as;
        }
    }

    private static void applyData(@Nullable List<EntityDataManager.DataEntry<?>> entries, Entity c) {
        if (entries == null || entries.isEmpty()) return;
        PacketBuffer buf = new PacketBuffer();
        EntityDataManager.func_187229_a(entries, buf);
        List<EntityDataManager.DataEntry<?>> received = EntityDataManager.func_187215_b(buf);
        if (received != null) c.func_184212_Q().func_187218_a(received);
    }
}
