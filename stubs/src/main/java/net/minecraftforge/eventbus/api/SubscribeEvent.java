// Stand-in for Forge 36: net.minecraftforge.eventbus.api.SubscribeEvent, written from the mod's callers.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD) public @interface SubscribeEvent {
}
