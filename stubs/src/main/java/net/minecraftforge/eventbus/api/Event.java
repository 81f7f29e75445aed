// Stand-in for Forge 36: net.minecraftforge.eventbus.api.Event, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Event {
    private static final Map<Class<?>, Boolean> CANCELABLE = new ConcurrentHashMap<>();

    private boolean canceled;

    public Event() {
    }

    // True when the event class (or a superclass) carries @Cancelable.
    public boolean isCancelable() {
        Class<?> c = getClass();
        Boolean known = CANCELABLE.get(c);
        if (known == null) {
            known = Boolean.FALSE;
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                if (k.isAnnotationPresent(Cancelable.class)) {
                    known = Boolean.TRUE;
                    break;
                }
            }
            CANCELABLE.put(c, known);
        }
        return known;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
