// Stand-in for Forge 36: net.minecraftforge.eventbus.api.Cancelable, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks an event class whose handlers may cancel it (inherited by subclasses through Event.isCancelable()).
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
