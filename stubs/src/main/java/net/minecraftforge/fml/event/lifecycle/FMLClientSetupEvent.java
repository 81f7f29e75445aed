// Stand-in for Forge 36: net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent, written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

// Posted on the mod bus on the client after registration.
public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
