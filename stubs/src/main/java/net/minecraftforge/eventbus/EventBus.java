// Stand-in for Forge 36's event bus implementation (net.minecraftforge.eventbus.EventBus): a plain reflective bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final String name;
    private final Set<Object> targets = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    // Kept sorted by priority, then registration order; replaced (not changed) on write so post can iterate safely.
    private volatile List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public synchronized void register(Object target) {
        if (target == null) {
            throw new NullPointerException("Cannot register a null target");
        }
        if (!targets.add(target)) {
            return; // already subscribed
        }
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments or takes an argument that is not an Event subtype");
            }
            try {
                m.setAccessible(true);
            } catch (RuntimeException ignored) {
                // public method of a public class: still callable
            }
            Listener l = new Listener(target, ann.priority(), ann.receiveCanceled());
            l.eventType = params[0];
            l.method = m;
            l.instance = isClass ? null : target;
            l.genericFilter = genericFilterOf(params[0], m.getGenericParameterTypes()[0]);
            add(l);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Listener l = new Listener(consumer, EventPriority.NORMAL, false);
        l.consumer = castConsumer(consumer);
        // For a lambda the event type stays null here, whereas Forge resolves a lambda's event
        // type when it is added and throws if it cannot; this stub learns it per event class
        // later, in deliverUntyped.
        l.eventType = consumerEventType(consumer);
        add(l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            l.deliver(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private synchronized void add(Listener l) {
        List<Listener> copy = new ArrayList<>(listeners);
        int i = copy.size();
        while (i > 0 && copy.get(i - 1).priority.ordinal() > l.priority.ordinal()) {
            i--;
        }
        copy.add(i, l);
        listeners = copy;
    }

    @SuppressWarnings("unchecked")
    private static Consumer<Object> castConsumer(Consumer<?> c) {
        return (Consumer<Object>) c;
    }

    // The event type from a plain Consumer class's accept method; null for lambdas (found at post time).
    private static Class<?> consumerEventType(Consumer<?> consumer) {
        Class<?> c = consumer.getClass();
        if (c.isSynthetic() || c.getName().contains("$$Lambda")) {
            return null;
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals("accept") && !m.isBridge() && m.getParameterTypes().length == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    return m.getParameterTypes()[0];
                }
            }
        }
        return null;
    }

    private static Class<?> genericFilterOf(Class<?> raw, Type generic) {
        if (!GenericEvent.class.isAssignableFrom(raw) || !(generic instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
        if (args.length == 0) {
            return null;
        }
        return rawClass(args[0]);
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) t).getRawType());
        }
        return null; // wildcard / type variable: no filter
    }

    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        Class<?> eventType; // null: a lambda whose type is learnt per event class
        Class<?> genericFilter;
        Method method;
        Object instance;
        Consumer<Object> consumer;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
        }

        void deliver(Event event) {
            if (eventType != null && !eventType.isInstance(event)) {
                return;
            }
            if (genericFilter != null) {
                if (!(event instanceof GenericEvent)
                        || rawClass(((GenericEvent<?>) event).getGenericType()) != genericFilter) {
                    return;
                }
            }
            if (method != null) {
                invokeMethod(event);
            } else if (eventType != null) {
                consumer.accept(event);
            } else {
                deliverUntyped(event);
            }
        }

        private void invokeMethod(Event event) {
            // Forge hands a failing handler's exception to its exception handler before rethrowing
            // it; here it is only rethrown, with checked exceptions wrapped in RuntimeException.
            try {
                method.invoke(instance, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot call event handler " + method, e);
            }
        }

        // A lambda / method reference: its parameter type is unknown, so the first event of each class tells it.
        // The cast in the lambda's accept fails before the handler runs when the type does not fit.
        private void deliverUntyped(Event event) {
            Class<?> cls = event.getClass();
            Boolean ok = accepts.get(cls);
            if (ok != null) {
                if (ok) {
                    consumer.accept(event);
                }
                return;
            }
            // Unlike Forge, a lambda here is called with events it may not take: the first event
            // of each class is a trial run that really executes the handler when the type fits. A
            // cast failure raised in the lambda's own frame marks that class as refused and is
            // swallowed; any other exception marks it accepted and is rethrown.
            try {
                consumer.accept(event);
                accepts.put(cls, Boolean.TRUE);
            } catch (ClassCastException e) {
                if (isLambdaCastFailure(e, cls)) {
                    accepts.put(cls, Boolean.FALSE);
                    return;
                }
                accepts.put(cls, Boolean.TRUE);
                throw e;
            }
        }

        private static boolean isLambdaCastFailure(ClassCastException e, Class<?> eventClass) {
            String msg = e.getMessage();
            if (msg == null || !msg.contains(eventClass.getName())) {
                return false;
            }
            for (StackTraceElement el : e.getStackTrace()) {
                String c = el.getClassName();
                if (c.equals(Listener.class.getName())) {
                    return true; // only lambda frames (or none: hidden) sit above this dispatcher
                }
                if (!c.contains("$$Lambda")) {
                    return false;
                }
            }
            return false;
        }
    }
}
