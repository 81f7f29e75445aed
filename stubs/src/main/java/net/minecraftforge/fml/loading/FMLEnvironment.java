// Stand-in for Forge 36: net.minecraftforge.fml.loading.FMLEnvironment, written from the mod's callers.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // The running side; the stand-in runs as the client (with its integrated server). A host may set it.
    public static Dist dist = Dist.CLIENT;
}
