// Stand-in for Forge 36: net.minecraftforge.api.distmarker.Dist, written from the mod's callers.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
