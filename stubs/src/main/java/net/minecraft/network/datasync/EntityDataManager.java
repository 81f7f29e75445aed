// Stand-in for Minecraft 1.16.5: net.minecraft.network.datasync.EntityDataManager, written from the mod's callers.
package net.minecraft.network.datasync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;

/**
 * An entity's synced values. Keys are made once per entity class (ids continue from the superclass's),
 * registered with a default in func_70088_a, read and set; a set that changes the value marks it dirty
 * and tells the entity through func_184206_a. Dirty entries can be written to a buffer and applied on
 * the other side.
 */
public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataEntry<?>> entries = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** Makes a key for a class; ids start after the last id of the nearest superclass that made keys. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            int id;
            if (NEXT_ID.containsKey(clazz)) {
                id = NEXT_ID.get(clazz) + 1;
            } else {
                id = 0;
                Class<?> c = clazz.getSuperclass();
                while (c != null && c != Object.class) {
                    if (NEXT_ID.containsKey(c)) {
                        id = NEXT_ID.get(c) + 1;
                        break;
                    }
                    c = c.getSuperclass();
                }
            }
            if (id > 254) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            }
            NEXT_ID.put(clazz, id);
            return serializer.func_187161_a(id);
        }
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        int id = key.func_187155_a();
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        if (DataSerializers.func_187188_b(key.func_187156_b()) < 0) {
            throw new IllegalArgumentException("Unregistered serializer " + key.func_187156_b() + " for " + id + "!");
        }
        entries.put(id, new DataEntry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> getEntry(DataParameter<T> key) {
        DataEntry<?> entry = entries.get(key.func_187155_a());
        if (entry == null) {
            throw new IllegalArgumentException("Data value " + key + " is not registered for " + entity.getClass().getName());
        }
        return (DataEntry<T>) entry;
    }

    public <T> T func_187225_a(DataParameter<T> key) {
        return getEntry(key).func_187206_b();
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> entry = getEntry(key);
        if (!Objects.equals(value, entry.func_187206_b())) {
            entry.func_187210_a(value);
            entity.func_184206_a(key);
            entry.func_187208_a(true);
            dirty = true;
        }
    }

    /** The dirty entries (copies), clearing their dirty marks; null when none is dirty. */
    @Nullable
    public List<DataEntry<?>> func_187221_b() {
        if (!dirty) return null;
        List<DataEntry<?>> list = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) {
            if (e.func_187209_c()) {
                e.func_187208_a(false);
                list.add(e.func_192735_d());
            }
        }
        dirty = false;
        return list;
    }

    /** Copies of every entry. */
    public List<DataEntry<?>> func_187231_c() {
        // The game returns null rather than an empty list when no entry is registered; this always
        // returns a list.
        List<DataEntry<?>> list = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) list.add(e.func_192735_d());
        return list;
    }

    /** Applies entries received from the other side, telling the entity of each. */
    public void func_187218_a(List<DataEntry<?>> received) {
        for (DataEntry<?> e : received) {
            apply(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void apply(DataEntry<T> received) {
        // The game skips a received entry whose id is not registered here; this throws instead.
        DataEntry<?> mine = entries.get(received.func_187205_a().func_187155_a());
        if (mine == null || mine.func_187205_a().func_187156_b() != received.func_187205_a().func_187156_b()) {
            throw new IllegalStateException("Invalid entity data item for " + received.func_187205_a() + " on " + entity.getClass().getName());
        }
        ((DataEntry<T>) mine).func_187210_a(received.func_187206_b());
        entity.func_184206_a(mine.func_187205_a());
    }

    /** Writes entries: id byte, serializer id, value; ends with 255. */
    public static void func_187229_a(@Nullable List<DataEntry<?>> list, PacketBuffer buf) {
        if (list != null) {
            for (DataEntry<?> e : list) writeEntry(buf, e);
        }
        buf.writeByte(255);
    }

    private static <T> void writeEntry(PacketBuffer buf, DataEntry<T> e) {
        DataParameter<T> key = e.func_187205_a();
        buf.writeByte(key.func_187155_a());
        // A four-byte int here; the game writes a VarInt and throws an EncoderException for an
        // unregistered serializer, where this writes -1.
        buf.writeInt(DataSerializers.func_187188_b(key.func_187156_b()));
        key.func_187156_b().func_187160_a(buf, e.func_187206_b());
    }

    @Nullable
    public static List<DataEntry<?>> func_187215_b(PacketBuffer buf) {
        List<DataEntry<?>> list = null;
        int id;
        while ((id = buf.readUnsignedByte()) != 255) {
            if (list == null) list = new ArrayList<>();
            // Read as a four-byte int to match writeEntry; the game reads a VarInt and throws a
            // DecoderException rather than IllegalStateException.
            IDataSerializer<?> serializer = DataSerializers.func_187190_a(buf.readInt());
            if (serializer == null) throw new IllegalStateException("Unknown serializer for data id " + id);
            list.add(readEntry(buf, id, serializer));
        }
        return list;
    }

    private static <T> DataEntry<T> readEntry(PacketBuffer buf, int id, IDataSerializer<T> serializer) {
        return new DataEntry<>(serializer.func_187161_a(id), serializer.func_187159_a(buf));
    }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty;

        public DataEntry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
            this.dirty = true;
        }

        public DataParameter<T> func_187205_a() {
            return key;
        }

        public void func_187210_a(T value) {
            this.value = value;
        }

        public T func_187206_b() {
            return value;
        }

        public boolean func_187209_c() {
            return dirty;
        }

        public void func_187208_a(boolean dirty) {
            this.dirty = dirty;
        }

        public DataEntry<T> func_192735_d() {
            return new DataEntry<>(key, key.func_187156_b().func_192717_a(value));
        }
    }
}
