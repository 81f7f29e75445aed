// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.StringNBT, a text tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringNBT implements INBT {
    private final String data;

    private StringNBT(String data) {
        this.data = data;
    }

    public static StringNBT valueOf(String data) {
        return new StringNBT(java.util.Objects.requireNonNull(data));
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public INBT func_74737_b() {
        return this;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    public String func_150285_a_() {
        return data;
    }

    /**
     * Minecraft picks single quotes when a double quote comes first; this stub always uses double
     * quotes, escaping them.
     */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringNBT && data.equals(((StringNBT) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return quote(data);
    }
}
