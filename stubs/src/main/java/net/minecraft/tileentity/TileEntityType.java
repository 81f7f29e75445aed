// Stand-in for Minecraft 1.16.5: net.minecraft.tileentity.TileEntityType, written from the mod's callers.
package net.minecraft.tileentity;

import com.mojang.datafixers.types.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    private final Supplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, @Nullable Type<?> dataFixerType) {
        this.factory = factory;
        this.validBlocks = Collections.unmodifiableSet(new LinkedHashSet<>(validBlocks));
    }

    // create: a fresh tile entity of this type (no world, position 0,0,0)
    @Nullable
    public T func_200968_a() {
        return factory.get();
    }

    // isValidBlock: the blocks this type was built for
    public boolean isValidBlock(Block block) {
        return validBlocks.contains(block);
    }

    @Override
    public String toString() {
        return "TileEntityType[" + getRegistryName() + "]";
    }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> blocks;

        private Builder(Supplier<? extends T> factory, Set<Block> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        // create
        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, new LinkedHashSet<>(Arrays.asList(blocks)));
        }

        // build (the data fixer type is unused here; the mod passes null)
        public TileEntityType<T> func_206865_a(@Nullable Type<?> dataFixerType) {
            return new TileEntityType<>(factory, blocks, dataFixerType);
        }
    }
}
