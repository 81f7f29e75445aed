// Stand-in for Minecraft 1.16.5: net.minecraft.command.CommandSource, written from the mod's callers.
package net.minecraft.command;

public class CommandSource implements ISuggestionProvider {
}
