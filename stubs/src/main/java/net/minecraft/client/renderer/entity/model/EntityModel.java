// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.EntityModel, written from the mod's callers.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
}
