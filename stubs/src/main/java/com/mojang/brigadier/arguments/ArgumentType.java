// Stand-in for Brigadier: com.mojang.brigadier.arguments.ArgumentType, written from the mod's callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    // Reads one argument value at the reader's cursor.
    T parse(StringReader reader) throws CommandSyntaxException;
}
