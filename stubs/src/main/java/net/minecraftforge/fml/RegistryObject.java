// Stand-in for Forge 36: net.minecraftforge.fml.RegistryObject, written from the mod's callers.
package net.minecraftforge.fml;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    private T value;

    public T get() {
        return value;
    }
}
