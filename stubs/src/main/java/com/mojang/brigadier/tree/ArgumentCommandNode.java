// Stand-in for Brigadier: com.mojang.brigadier.tree.ArgumentCommandNode, written from the mod's callers.
package com.mojang.brigadier.tree;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
}
