// Stand-in for Minecraft 1.16.5: net.minecraft.command.ISuggestionProvider, written from the mod's callers.
package net.minecraft.command;

public interface ISuggestionProvider {
}
