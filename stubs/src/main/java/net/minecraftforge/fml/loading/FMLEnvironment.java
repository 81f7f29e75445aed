// Stand-in for Forge 36: net.minecraftforge.fml.loading.FMLEnvironment, written from the mod's callers.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
