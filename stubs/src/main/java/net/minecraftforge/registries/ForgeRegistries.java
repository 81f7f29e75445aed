// Stand-in for Forge 36: net.minecraftforge.registries.ForgeRegistries, written from the mod's callers.
package net.minecraftforge.registries;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Five newly built, empty registries; Forge's ForgeRegistries fields are the game's active
 * registries, looked up through its registry manager, and cover many more kinds, such as fluids,
 * effects and biomes.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("minecraft", "block"), Block.class,
            new ResourceLocation("minecraft", "air"), "net.minecraft.block.Blocks", "field_150350_a");
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"), Item.class,
            new ResourceLocation("minecraft", "air"), "net.minecraft.item.Items", "field_190931_a");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(new ResourceLocation("minecraft", "sound_event"), SoundEvent.class);
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = new ForgeRegistry<TileEntityType<?>>(
            new ResourceLocation("minecraft", "block_entity_type"), castClass(TileEntityType.class));
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<EntityType<?>>(
            new ResourceLocation("minecraft", "entity_type"), castClass(EntityType.class));

    @SuppressWarnings("unchecked")
    private static <T> Class<T> castClass(Class<?> c) {
        return (Class<T>) c;
    }

    // Stand-in: every registry, in the order their registry events fire (blocks, items, then the others).
    public static List<IForgeRegistry<?>> all() {
        return Collections.unmodifiableList(Arrays.<IForgeRegistry<?>>asList(BLOCKS, ITEMS, TILE_ENTITIES, ENTITIES, SOUND_EVENTS));
    }
}
