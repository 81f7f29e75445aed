// Stand-in for Brigadier: com.mojang.brigadier.CommandDispatcher, written from the mod's callers.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

// Holds the command tree; execute parses space-separated input through it and runs the command reached.
public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
    public static final String EXPECTED_SEPARATOR = "Expected whitespace to end one argument, but found trailing data";

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this.root = new RootCommandNode<>();
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader reader, S source) throws CommandSyntaxException {
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.at(EXPECTED_SEPARATOR, reader);
                }
                if (!reader.canRead(2)) {
                    break; // a lone trailing space
                }
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            int errors = 0;
            // Children are tried in order, and the first usable one that parses and is followed by
            // a space or the end wins, with no going back if later input then fails. Brigadier
            // instead parses every usable relevant child down through the tree and keeps the best
            // result.
            for (CommandNode<S> child : node.getRelevantNodes(reader)) {
                if (!child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                Map<String, Object> parsed = new LinkedHashMap<>();
                try {
                    child.parse(reader, parsed);
                    if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                        throw CommandSyntaxException.at(EXPECTED_SEPARATOR, reader);
                    }
                } catch (CommandSyntaxException e) {
                    errors++;
                    if (error == null) {
                        error = e;
                    }
                    continue;
                }
                args.putAll(parsed);
                next = child;
                break;
            }
            if (next == null) {
                reader.setCursor(start);
                if (errors == 1) {
                    throw error;
                }
                throw CommandSyntaxException.at(node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, reader);
            }
            node = next;
        }
        if (reader.canRead()) {
            throw CommandSyntaxException.at(UNKNOWN_ARGUMENT, reader);
        }
        if (node == root || node.getCommand() == null) {
            throw CommandSyntaxException.at(UNKNOWN_COMMAND, reader);
        }
        return node.getCommand().run(new CommandContext<S>(source, reader.getString(), args));
    }
}
