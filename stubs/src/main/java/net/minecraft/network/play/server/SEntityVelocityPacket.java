// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.server.SEntityVelocityPacket, written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;

/** Tells a client an entity's new motion; each axis is sent as an int of 1/8000 blocks per tick, clamped to ±3.9. */
public class SEntityVelocityPacket implements IPacket<Object> {
    private final int entityID;
    private final int motionX;
    private final int motionY;
    private final int motionZ;

    public SEntityVelocityPacket(Entity entity) {
        this(entity.func_145782_y(), entity.func_213322_ci());
    }

    public SEntityVelocityPacket(int id, Vector3d motion) {
        this.entityID = id;
        this.motionX = encode(motion.field_72450_a);
        this.motionY = encode(motion.field_72448_b);
        this.motionZ = encode(motion.field_72449_c);
    }

    private static int encode(double v) {
        return (int) (Math.max(-3.9D, Math.min(3.9D, v)) * 8000.0D);
    }

    @Override
    public void func_148840_b(PacketBuffer buf) {
        buf.writeInt(entityID);
        buf.writeShort(motionX);
        buf.writeShort(motionY);
        buf.writeShort(motionZ);
    }
}
