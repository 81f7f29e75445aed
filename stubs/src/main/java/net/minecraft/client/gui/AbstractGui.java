// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.AbstractGui, written from the mod's callers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.math.vector.Matrix4f;

public abstract class AbstractGui {
    private static final List<Fill> FILLS = Collections.synchronizedList(new ArrayList<Fill>());

    // fill: an ARGB rectangle in GUI coordinates; recorded, corners ordered
    public static void func_238467_a_(MatrixStack matrixStack, int minX, int minY, int maxX, int maxY, int color) {
        if (minX > maxX) {
            int t = minX;
            minX = maxX;
            maxX = t;
        }
        if (minY > maxY) {
            int t = minY;
            minY = maxY;
            maxY = t;
        }
        // The rectangle and the current pose are stored in the shared list instead of being drawn
        // as Minecraft does, so nothing reaches a screen.
        FILLS.add(new Fill(minX, minY, maxX, maxY, color, new Matrix4f(matrixStack.func_227866_c_().func_227870_a_())));
    }

    // stand-in readers
    public static List<Fill> getFills() {
        synchronized (FILLS) {
            return Collections.unmodifiableList(new ArrayList<Fill>(FILLS));
        }
    }

    public static void clearFills() {
        FILLS.clear();
    }

    public static final class Fill {
        public final int minX, minY, maxX, maxY;
        public final int color;
        public final Matrix4f pose;

        Fill(int minX, int minY, int maxX, int maxY, int color, Matrix4f pose) {
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
            this.color = color;
            this.pose = pose;
        }

        public int alpha() {
            return color >>> 24;
        }

        @Override
        public String toString() {
            return "Fill[(" + minX + ", " + minY + ")-(" + maxX + ", " + maxY + ") argb=" + Integer.toHexString(color) + "]";
        }
    }
}
