// Stand-in for Forge 36: net.minecraftforge.eventbus.api.Cancelable, written from the mod's callers.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) public @interface Cancelable {
}
