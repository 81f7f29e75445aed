// Stand-in for Forge 36: net.minecraftforge.fml.ModLoadingContext, written from the mod's callers.
package net.minecraftforge.fml;

public class ModLoadingContext {
}
