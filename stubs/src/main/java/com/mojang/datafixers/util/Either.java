// Stand-in for Minecraft 1.16.5: com.mojang.datafixers.util.Either, written from the mod's callers.
package com.mojang.datafixers.util;

public abstract class Either<L, R> {
}
