// Stand-in for Brigadier: com.mojang.brigadier.tree.RootCommandNode, the dispatcher's tree root.
package com.mojang.brigadier.tree;

import java.util.Map;

import com.mojang.brigadier.StringReader;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, s -> true);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> args) {
    }

    @Override
    public String toString() {
        return "<root>";
    }
}
