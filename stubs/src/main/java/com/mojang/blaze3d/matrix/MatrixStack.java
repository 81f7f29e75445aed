// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.matrix.MatrixStack, written from the mod's callers.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
    public static final class Entry {
    }
}
