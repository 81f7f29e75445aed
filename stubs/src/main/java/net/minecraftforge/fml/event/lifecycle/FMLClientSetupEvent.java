// Stand-in for Forge 36: net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent, written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
