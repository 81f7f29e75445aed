// Stand-in for Brigadier: com.mojang.brigadier.builder.RequiredArgumentBuilder, written from the mod's callers.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
}
