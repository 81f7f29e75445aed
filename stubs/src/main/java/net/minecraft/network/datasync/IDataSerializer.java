// Stand-in for Minecraft 1.16.5: net.minecraft.network.datasync.IDataSerializer, written from the mod's callers.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/** Writes, reads and copies values of one type for the entity data manager. */
public interface IDataSerializer<T> {
    void func_187160_a(PacketBuffer buf, T value);

    T func_187159_a(PacketBuffer buf);

    default DataParameter<T> func_187161_a(int id) {
        return new DataParameter<>(id, this);
    }

    T func_192717_a(T value);
}
