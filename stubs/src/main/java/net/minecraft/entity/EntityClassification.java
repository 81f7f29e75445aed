// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntityClassification, written from the mod's callers.
package net.minecraft.entity;

public enum EntityClassification {
    MONSTER("monster", false),
    CREATURE("creature", true),
    AMBIENT("ambient", true),
    WATER_CREATURE("water_creature", true),
    WATER_AMBIENT("water_ambient", true),
    MISC("misc", true);

    private final String name;
    private final boolean peaceful;

    EntityClassification(String name, boolean peaceful) {
        this.name = name;
        this.peaceful = peaceful;
    }

    public String func_220363_a() {
        return name;
    }

    public boolean func_75599_d() {
        return peaceful;
    }
}
