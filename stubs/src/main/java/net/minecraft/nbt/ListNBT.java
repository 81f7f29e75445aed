// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.ListNBT, a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> tags = new ArrayList<>();
    private byte tagType;

    private void check(INBT tag) {
        if (tag.func_74732_a() == 0) throw new UnsupportedOperationException("end tag in a list");
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.func_74732_a() + " to list of " + tagType);
    }

    @Override
    public INBT get(int i) {
        return tags.get(i);
    }

    @Override
    public INBT set(int i, INBT tag) {
        check(tag);
        return tags.set(i, tag);
    }

    @Override
    public void add(int i, INBT tag) {
        check(tag);
        tags.add(i, tag);
    }

    @Override
    public INBT remove(int i) {
        INBT r = tags.remove(i);
        if (tags.isEmpty()) tagType = 0;
        return r;
    }

    @Override
    public int size() {
        return tags.size();
    }

    // getTagType
    public int func_230528_d__() {
        return tagType;
    }

    // getCompound(i): an empty compound when the slot is not one
    public CompoundNBT func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof CompoundNBT) return (CompoundNBT) tags.get(i);
        return new CompoundNBT();
    }

    // getString(i)
    public String func_150307_f(int i) {
        if (i >= 0 && i < tags.size()) {
            INBT t = tags.get(i);
            return t instanceof StringNBT ? t.func_150285_a_() : t.toString();
        }
        return "";
    }

    // getInt(i) / getDouble(i) / getFloat(i)
    public int func_186858_c(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NumberNBT ? ((NumberNBT) tags.get(i)).func_150287_d() : 0;
    }

    public double func_150309_d(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NumberNBT ? ((NumberNBT) tags.get(i)).func_150286_g() : 0.0D;
    }

    public float func_150308_e(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NumberNBT ? ((NumberNBT) tags.get(i)).func_150288_h() : 0.0F;
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public ListNBT func_74737_b() {
        ListNBT l = new ListNBT();
        for (INBT t : tags) l.add(t.func_74737_b());
        return l;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (INBT t : tags) t.func_74734_a(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(tags.get(i));
        }
        return sb.append(']').toString();
    }
}
