// Stand-in for Minecraft 1.16.5: net.minecraft.command.Commands, written from the mod's callers.
package net.minecraft.command;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

// The server's command manager: its dispatcher holds every command.
public class Commands {
    private static final Logger LOGGER = LogManager.getLogger();

    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    // As in Forge, building the command manager posts RegisterCommandsEvent on MinecraftForge.EVENT_BUS.
    public Commands() {
        // Only commands added by RegisterCommandsEvent listeners exist here. Minecraft's
        // constructor also registers every vanilla command before Forge posts the event.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    // handleCommand: runs one command line (a leading '/' is dropped); a syntax error goes to the source in red.
    public int func_197059_a(CommandSource source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.func_197021_a(new StringTextComponent(e.getRawMessage().getString()).func_240699_a_(TextFormatting.RED));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                String context = (i > CommandSyntaxException.CONTEXT_AMOUNT ? "..." : "") + e.getInput().substring(Math.max(0, i - CommandSyntaxException.CONTEXT_AMOUNT), i)
                        + e.getInput().substring(i) + "<--[HERE]";
                // Minecraft builds this context from translated, styled parts; this stub sends it
                // as one plain red string.
                source.func_197021_a(new StringTextComponent(context).func_240699_a_(TextFormatting.RED));
            }
            return 0;
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: {}", input, e);
            source.func_197021_a(new StringTextComponent("An unexpected error occurred trying to execute that command: " + e)
                    .func_240699_a_(TextFormatting.RED));
            return 0;
        }
    }

    // literal
    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    // argument
    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
}
