// Stand-in for Brigadier: com.mojang.brigadier.tree.LiteralCommandNode, written from the mod's callers.
package com.mojang.brigadier.tree;

import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead(literal.length())
                && reader.getString().startsWith(literal, start)) {
            int end = start + literal.length();
            if (end == reader.getString().length() || reader.getString().charAt(end) == ' ') {
                // A match records nothing here, while Brigadier adds the node and its input range
                // to the context builder.
                reader.setCursor(end);
                return;
            }
        }
        throw CommandSyntaxException.at("Expected literal " + literal, reader);
    }

    @Override
    public String toString() {
        return "<literal " + literal + ">";
    }
}
