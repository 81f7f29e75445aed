// Stand-in for Minecraft 1.16.5: net.minecraft.world.IEntityReader, written from the mod's callers.
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;

public interface IEntityReader {
    // getEntitiesInAABBexcluding
    List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB box, @Nullable Predicate<? super Entity> predicate);

    // getEntitiesWithinAABB(class, box, predicate)
    <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, @Nullable Predicate<? super T> predicate);

    // getEntitiesWithinAABB(class, box): entities that are not spectating
    default <T extends Entity> List<T> func_217357_a(Class<? extends T> cls, AxisAlignedBB box) {
        return func_175647_a(cls, box, e -> !e.func_175149_v());
    }

    // getEntitiesWithinAABBExcludingEntity
    default List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) {
        return func_175674_a(except, box, e -> !e.func_175149_v());
    }
}
