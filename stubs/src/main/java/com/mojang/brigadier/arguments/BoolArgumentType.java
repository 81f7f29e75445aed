// Stand-in for Brigadier: com.mojang.brigadier.arguments.BoolArgumentType, written from the mod's callers.
package com.mojang.brigadier.arguments;

public class BoolArgumentType implements ArgumentType<Boolean> {
}
