// Stand-in for Brigadier: com.mojang.brigadier.tree.LiteralCommandNode, written from the mod's callers.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> extends CommandNode<S> {
}
