// Stand-in for Minecraft 1.16.5: net.minecraft.util.Util, written from the mod's callers.
package net.minecraft.util;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class Util {
    public static final UUID field_240973_b_ = new UUID(0L, 0L); // DUMMY_UUID

    // milliTime: a monotonic clock in milliseconds
    public static long func_211177_b() {
        return func_211178_c() / 1000000L;
    }

    // nanoTime
    public static long func_211178_c() {
        return System.nanoTime();
    }

    // make: configure an object in place
    public static <T> T func_200696_a(T object, Consumer<T> consumer) {
        consumer.accept(object);
        return object;
    }

    public static <T> T func_199748_a(Supplier<T> supplier) {
        return supplier.get();
    }
}
