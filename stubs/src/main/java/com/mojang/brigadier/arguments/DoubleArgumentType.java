// Stand-in for Brigadier: com.mojang.brigadier.arguments.DoubleArgumentType, written from the mod's callers.
package com.mojang.brigadier.arguments;

public class DoubleArgumentType implements ArgumentType<Double> {
}
