// Stand-in for Brigadier: com.mojang.brigadier.arguments.ArgumentType, written from the mod's callers.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
