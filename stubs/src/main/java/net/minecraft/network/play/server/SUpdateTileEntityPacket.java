// Stand-in for Minecraft 1.16.5: net.minecraft.network.play.server.SUpdateTileEntityPacket, written from the mod's callers.
package net.minecraft.network.play.server;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// A tile entity's update tag sent to clients; handled by applying it to the tile at its position.
public class SUpdateTileEntityPacket implements IPacket<Object> {
    private BlockPos blockPos;
    private int tileEntityType;
    private CompoundNBT nbt;

    public SUpdateTileEntityPacket() {
    }

    public SUpdateTileEntityPacket(BlockPos blockPos, int tileEntityType, CompoundNBT nbt) {
        this.blockPos = blockPos;
        this.tileEntityType = tileEntityType;
        this.nbt = nbt;
    }

    public void func_148837_a(PacketBuffer buf) {
        blockPos = buf.func_179259_c();
        // A signed byte here, so types above 127 read back negative; the game reads an unsigned
        // byte.
        tileEntityType = buf.readByte();
        try {
            nbt = CompressedStreamTools.func_74794_a(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void func_148840_b(PacketBuffer buf) {
        buf.func_179255_a(blockPos);
        buf.writeByte(tileEntityType);
        try {
            CompressedStreamTools.func_74800_a(nbt, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void applyTo(World world) {
        TileEntity te = world.func_175625_s(blockPos);
        // Passes null where the game hands onDataPacket the client's network manager.
        if (te != null) te.onDataPacket(null, this);
    }

    // getPos
    public BlockPos func_179823_a() {
        return blockPos;
    }

    // getNbtCompound
    public CompoundNBT func_148857_g() {
        return nbt;
    }
}
