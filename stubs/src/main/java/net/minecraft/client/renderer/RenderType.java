// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.RenderType, written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

// A render type is its name plus the texture it binds (null for the untextured ones); equal names
// and textures give equal render types.
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);
    private static final RenderType LEASH = new RenderType("leash", null);
    private static final RenderType LIGHTNING = new RenderType("lightning", null);
    private static final RenderType LINES = new RenderType("lines", null);
    private static final RenderType SOLID = new RenderType("solid", null);

    private final String name;
    @Nullable
    private final ResourceLocation texture;

    /**
     * In this stub a render type holds only a name and a texture, whereas Minecraft's also fixes a
     * vertex format, draw mode, buffer size and GL setup and clear steps.
     */
    protected RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    // getSolid
    public static RenderType func_228639_c_() {
        return SOLID;
    }

    // getCutout
    public static RenderType func_228643_e_() {
        return CUTOUT;
    }

    // getTranslucent
    public static RenderType func_228645_f_() {
        return TRANSLUCENT;
    }

    // getLeash
    public static RenderType func_228649_h_() {
        return LEASH;
    }

    // getLightning
    public static RenderType func_228657_l_() {
        return LIGHTNING;
    }

    // getLines
    public static RenderType func_228659_m_() {
        return LINES;
    }

    // getEntityCutoutNoCull
    public static RenderType func_228640_c_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    // getEntityTranslucentCull
    public static RenderType func_228642_d_(ResourceLocation texture) {
        return new RenderType("entity_translucent_cull", texture);
    }

    // getEntityTranslucent
    public static RenderType func_228644_e_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    @Nullable
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RenderType)) return false;
        RenderType r = (RenderType) o;
        return name.equals(r.name) && Objects.equals(texture, r.texture);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
