// Stand-in for Forge 36: net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent, the setup event on both sides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
