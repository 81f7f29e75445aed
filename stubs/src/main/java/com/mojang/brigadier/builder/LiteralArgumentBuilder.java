// Stand-in for Brigadier: com.mojang.brigadier.builder.LiteralArgumentBuilder, written from the mod's callers.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
}
