// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.texture.OverlayTexture, written from the mod's callers.
package net.minecraft.client.renderer.texture;

// Overlay coordinates packed as u | v << 16: u is the white flash (0..15), v 3 is the red hurt tint, 10 none.
public class OverlayTexture {
    public static final int field_229196_a_ = func_229201_a_(0, 10); // NO_OVERLAY

    // getU
    public static int func_229199_a_(float u) {
        return (int) (u * 15.0F);
    }

    // getV
    public static int func_229202_a_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    // getPackedUV
    public static int func_229201_a_(int u, int v) {
        return u | v << 16;
    }

    // getPackedUV(u, hurt)
    public static int func_229200_a_(float u, boolean hurt) {
        return func_229201_a_(func_229199_a_(u), func_229202_a_(hurt));
    }
}
