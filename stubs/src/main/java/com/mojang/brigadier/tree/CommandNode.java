// Stand-in for Brigadier: com.mojang.brigadier.tree.CommandNode, written from the mod's callers.
package com.mojang.brigadier.tree;

public abstract class CommandNode<S> {
}
