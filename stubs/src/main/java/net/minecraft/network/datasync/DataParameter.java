// Stand-in for Minecraft 1.16.5: net.minecraft.network.datasync.DataParameter, written from the mod's callers.
package net.minecraft.network.datasync;

/** A key into an entity's data manager: an id unique along the entity's class chain, and the value's serializer. */
public class DataParameter<T> {
    private final int id;
    private final IDataSerializer<T> serializer;

    public DataParameter(int id, IDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int func_187155_a() {
        return id;
    }

    public IDataSerializer<T> func_187156_b() {
        return serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataParameter && ((DataParameter<?>) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
