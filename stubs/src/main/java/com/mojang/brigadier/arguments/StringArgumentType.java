// Stand-in for Brigadier: com.mojang.brigadier.arguments.StringArgumentType, written from the mod's callers.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
}
