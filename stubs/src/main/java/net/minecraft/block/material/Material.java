// Stand-in for Minecraft 1.16.5: net.minecraft.block.material.Material, written from the mod's callers.
package net.minecraft.block.material;

public final class Material {
    // AIR (used by the stand-in's air block)
    public static final Material field_151579_a = new Material("air", false, false, true, false);
    // WOOD
    public static final Material field_151575_d = new Material("wood", true, true, false, true);
    // ROCK
    public static final Material field_151576_e = new Material("rock", true, true, false, true);
    // IRON
    public static final Material field_151573_f = new Material("iron", true, true, false, true);
    // MISCELLANEOUS
    public static final Material field_151594_q = new Material("miscellaneous", false, false, false, false);
    // GLASS
    public static final Material field_151592_s = new Material("glass", true, true, false, false);
    // BARRIER
    public static final Material field_175972_I = new Material("barrier", true, true, false, false);

    /**
     * Only these four flags and a name are kept; Minecraft's Material also carries a map colour,
     * liquid and flammable flags and a push reaction.
     */
    private final String name;
    private final boolean solid;
    private final boolean blocksMovement;
    private final boolean replaceable;
    private final boolean opaque;

    private Material(String name, boolean solid, boolean blocksMovement, boolean replaceable, boolean opaque) {
        this.name = name;
        this.solid = solid;
        this.blocksMovement = blocksMovement;
        this.replaceable = replaceable;
        this.opaque = opaque;
    }

    // isSolid
    public boolean func_76220_a() {
        return solid;
    }

    // blocksMovement
    public boolean func_76230_c() {
        return blocksMovement;
    }

    // isReplaceable
    public boolean func_76222_j() {
        return replaceable;
    }

    // isOpaque
    public boolean func_76218_k() {
        return opaque;
    }

    @Override
    public String toString() {
        return "Material{" + name + "}";
    }
}
