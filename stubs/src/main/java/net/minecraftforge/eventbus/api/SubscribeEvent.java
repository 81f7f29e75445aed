// Stand-in for Forge 36: net.minecraftforge.eventbus.api.SubscribeEvent, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    EventPriority priority() default EventPriority.NORMAL;

    // When false, the handler is skipped once an earlier handler has cancelled the event.
    boolean receiveCanceled() default false;
}
