// Stand-in for Minecraft 1.16.5: com.mojang.datafixers.types.Type, written from the mod's callers.
package com.mojang.datafixers.types;

// The data-fixer type a tile entity type may be built with; the mod passes null, so it is empty.
public abstract class Type<A> {
}
