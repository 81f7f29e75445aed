// Stand-in for Minecraft 1.16.5: com.mojang.datafixers.types.Type, written from the mod's callers.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
