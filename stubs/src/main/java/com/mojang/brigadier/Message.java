// Stand-in for Brigadier: com.mojang.brigadier.Message, written from the mod's callers.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
