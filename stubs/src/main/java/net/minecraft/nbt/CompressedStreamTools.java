// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.CompressedStreamTools, binary reading and writing of compounds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {
    // write: a root compound with an empty name
    public static void func_74800_a(CompoundNBT tag, DataOutput out) throws IOException {
        out.writeByte(tag.func_74732_a());
        out.writeUTF("");
        tag.func_74734_a(out);
    }

    // read: the root compound written by func_74800_a
    public static CompoundNBT func_74794_a(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != 10) throw new IOException("Root tag must be a compound tag, got " + id);
        in.readUTF();
        return (CompoundNBT) readPayload(id, in, 0);
    }

    /**
     * Minecraft reads every tag type and signals depth over 512 with a RuntimeException; this stub
     * knows only seven ids, rejects the rest, and throws IOException on depth.
     */
    static INBT readPayload(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag is nested too deeply");
        switch (id) {
            case 1: return ByteNBT.valueOf(in.readByte());
            case 3: return IntNBT.valueOf(in.readInt());
            case 4: return LongNBT.valueOf(in.readLong());
            case 5: return FloatNBT.valueOf(in.readFloat());
            case 8: return StringNBT.valueOf(in.readUTF());
            case 10: {
                CompoundNBT c = new CompoundNBT();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.func_218657_a(key, readPayload(t, in, depth + 1));
                }
                return c;
            }
            case 11: {
                int n = in.readInt();
                int[] a = new int[n];
                for (int i = 0; i < n; i++) a[i] = in.readInt();
                return new IntArrayNBT(a);
            }
            default: throw new IOException("Unsupported NBT tag id " + id);
        }
    }
}
