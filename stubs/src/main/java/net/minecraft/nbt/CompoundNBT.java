// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.CompoundNBT, written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import javax.annotation.Nullable;

public class CompoundNBT implements INBT {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    /**
     * Minecraft keeps these tags in a HashMap, so its write order and its toString order follow
     * hashing; this stub keeps insertion order, so its output can differ from Minecraft's for the
     * same tags. Equality is unaffected, since Map.equals ignores order.
     */
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    public CompoundNBT() {
    }

    // put: returns the previous tag or null
    @Nullable
    public INBT func_218657_a(String key, INBT value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void func_74774_a(String key, byte v) {
        tags.put(key, ByteNBT.valueOf(v));
    }

    public void func_74768_a(String key, int v) {
        tags.put(key, IntNBT.valueOf(v));
    }

    public void func_74772_a(String key, long v) {
        tags.put(key, LongNBT.valueOf(v));
    }

    public void func_74776_a(String key, float v) {
        tags.put(key, FloatNBT.valueOf(v));
    }

    public void func_74778_a(String key, String v) {
        tags.put(key, StringNBT.valueOf(v));
    }

    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    public void func_74783_a(String key, int[] v) {
        tags.put(key, new IntArrayNBT(v));
    }

    // putUniqueId: four ints, most significant first
    public void func_186854_a(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        func_74783_a(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    // hasUniqueId
    public boolean func_186855_b(String key) {
        INBT t = tags.get(key);
        return t instanceof IntArrayNBT && ((IntArrayNBT) t).func_150302_c().length == 4;
    }

    // getUniqueId (throws when absent, as a UUID cannot be made up)
    public UUID func_186857_a(String key) {
        if (!func_186855_b(key)) throw new IllegalArgumentException("No UUID stored under " + key + " in " + this);
        int[] a = ((IntArrayNBT) tags.get(key)).func_150302_c();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    // contains
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    private NumberNBT number(String key) {
        INBT t = tags.get(key);
        return t instanceof NumberNBT ? (NumberNBT) t : null;
    }

    // getByte / getInt / getLong / getFloat: 0 when absent or not a number
    public byte func_74771_c(String key) {
        NumberNBT n = number(key);
        return n == null ? 0 : n.func_150290_f();
    }

    public int func_74762_e(String key) {
        NumberNBT n = number(key);
        return n == null ? 0 : n.func_150287_d();
    }

    public long func_74763_f(String key) {
        NumberNBT n = number(key);
        return n == null ? 0L : n.func_150291_c();
    }

    public float func_74760_g(String key) {
        NumberNBT n = number(key);
        return n == null ? 0.0F : n.func_150288_h();
    }

    // getString: "" when absent or not a string
    public String func_74779_i(String key) {
        INBT t = tags.get(key);
        return t instanceof StringNBT ? t.func_150285_a_() : "";
    }

    // getCompound: a new empty compound (not stored) when absent
    public CompoundNBT func_74775_l(String key) {
        INBT t = tags.get(key);
        return t instanceof CompoundNBT ? (CompoundNBT) t : new CompoundNBT();
    }

    // getIntArray: an empty array when absent or not an int array
    public int[] func_74759_k(String key) {
        INBT t = tags.get(key);
        return t instanceof IntArrayNBT ? ((IntArrayNBT) t).func_150302_c() : new int[0];
    }

    // getBoolean
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    // remove
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    // copy: deep
    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT c = new CompoundNBT();
        for (Map.Entry<String, INBT> e : tags.entrySet()) c.tags.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().func_74734_a(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CompoundNBT && tags.equals(((CompoundNBT) o).tags));
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, INBT> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(SIMPLE_KEY.matcher(k).matches() ? k : StringNBT.quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
