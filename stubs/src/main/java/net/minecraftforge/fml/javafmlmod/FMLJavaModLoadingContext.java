// Stand-in for Forge 36: net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext, written from the mod's callers.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
