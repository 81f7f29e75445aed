// Stand-in for Minecraft 1.16.5: net.minecraft.client.settings.GraphicsFanciness, written from the mod's callers.
package net.minecraft.client.settings;

public enum GraphicsFanciness {
    FAST(0),
    FANCY(1),
    FABULOUS(2);

    private final int id;

    GraphicsFanciness(int id) {
        this.id = id;
    }

    // getId
    public int func_238162_a_() {
        return id;
    }

    // byId (wraps around)
    public static GraphicsFanciness func_238163_a_(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
