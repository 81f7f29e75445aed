// Stand-in for Minecraft 1.16.5: net.minecraft.network.datasync.DataSerializers, written from the mod's callers.
package net.minecraft.network.datasync;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class DataSerializers {
    private static final List<IDataSerializer<?>> REGISTRY = new ArrayList<>();

    public static final IDataSerializer<Byte> field_187191_a = new Simple<Byte>() {
        public void func_187160_a(PacketBuffer buf, Byte value) { buf.writeByte(value); }
        public Byte func_187159_a(PacketBuffer buf) { return buf.readByte(); }
    };
    public static final IDataSerializer<Integer> field_187192_b = new Simple<Integer>() {
        // Written as a fixed four-byte int here, where the game's integer serializer writes a
        // VarInt.
        public void func_187160_a(PacketBuffer buf, Integer value) { buf.writeInt(value); }
        public Integer func_187159_a(PacketBuffer buf) { return buf.readInt(); }
    };
    public static final IDataSerializer<Float> field_187193_c = new Simple<Float>() {
        public void func_187160_a(PacketBuffer buf, Float value) { buf.writeFloat(value); }
        public Float func_187159_a(PacketBuffer buf) { return buf.readFloat(); }
    };
    public static final IDataSerializer<String> field_187194_d = new Simple<String>() {
        // The length goes as a four-byte int with no cap, where the game uses PacketBuffer's
        // string methods with a VarInt length and a length limit.
        public void func_187160_a(PacketBuffer buf, String value) { writeString(buf, value); }
        public String func_187159_a(PacketBuffer buf) { return readString(buf); }
    };
    /** An optional text component, sent as its plain string. */
    public static final IDataSerializer<Optional<ITextComponent>> field_200544_f = new Simple<Optional<ITextComponent>>() {
        public void func_187160_a(PacketBuffer buf, Optional<ITextComponent> value) {
            buf.writeBoolean(value.isPresent());
            // The game writes the whole component as JSON, keeping its style; here only its text
            // goes over.
            if (value.isPresent()) writeString(buf, value.get().getString());
        }
        public Optional<ITextComponent> func_187159_a(PacketBuffer buf) {
            return buf.readBoolean() ? Optional.<ITextComponent>of(new StringTextComponent(readString(buf))) : Optional.<ITextComponent>empty();
        }
    };
    public static final IDataSerializer<Boolean> field_187198_h = new Simple<Boolean>() {
        public void func_187160_a(PacketBuffer buf, Boolean value) { buf.writeBoolean(value); }
        public Boolean func_187159_a(PacketBuffer buf) { return buf.readBoolean(); }
    };

    static {
        func_187189_a(field_187191_a);
        func_187189_a(field_187192_b);
        func_187189_a(field_187193_c);
        func_187189_a(field_187194_d);
        func_187189_a(field_200544_f);
        func_187189_a(field_187198_h);
    }

    public static void func_187189_a(IDataSerializer<?> serializer) {
        if (!REGISTRY.contains(serializer)) REGISTRY.add(serializer);
    }

    public static IDataSerializer<?> func_187190_a(int id) {
        return id >= 0 && id < REGISTRY.size() ? REGISTRY.get(id) : null;
    }

    public static int func_187188_b(IDataSerializer<?> serializer) {
        return REGISTRY.indexOf(serializer);
    }

    static void writeString(PacketBuffer buf, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    static String readString(PacketBuffer buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Serializer of an immutable value type: copying returns the value itself. */
    private abstract static class Simple<T> implements IDataSerializer<T> {
        public T func_192717_a(T value) {
            return value;
        }
    }
}
