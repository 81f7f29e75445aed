// Stand-in for Brigadier: com.mojang.brigadier.builder.ArgumentBuilder, written from the mod's callers.
package com.mojang.brigadier.builder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
}
