// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.EntityRendererManager, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

// Holds one renderer per entity type (filled by RenderingRegistry.loadEntityRenderers) and the player renderer.
public class EntityRendererManager {
    private final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new LinkedHashMap<EntityType<?>, EntityRenderer<?>>(); // renderers
    private final PlayerRenderer field_178636_l; // playerRenderer

    public EntityRendererManager() {
        this.field_178636_l = new PlayerRenderer(this);
    }

    // stand-in: register the renderer for a type
    public <T extends Entity> void register(EntityType<T> type, EntityRenderer<? super T> renderer) {
        field_78729_o.put(type, renderer);
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(field_78729_o);
    }

    public PlayerRenderer getPlayerRenderer() {
        return field_178636_l;
    }

    // getRenderer
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        if (entity instanceof ClientPlayerEntity) return (EntityRenderer<? super T>) field_178636_l;
        return (EntityRenderer<? super T>) field_78729_o.get(entity.func_200600_R());
    }

    // renderEntityStatic: draw the entity at (x, y, z) relative to the camera; false if it has no renderer
    public <E extends Entity> boolean func_229084_a_(E entity, double x, double y, double z, float rotationYaw,
                                                     float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                                     int packedLight) {
        EntityRenderer<? super E> renderer = func_78713_a(entity);
        if (renderer == null) return false;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        renderer.func_225623_a_(entity, rotationYaw, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.func_227865_b_();
        return true;
    }
}
