// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.matrix.MatrixStack, written from the mod's callers.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<Entry>();

    public MatrixStack() {
        Matrix4f pose = new Matrix4f();
        Matrix3f normal = new Matrix3f();
        for (int i = 0; i < 4; i++) pose.set(i, i, 1.0F);
        for (int i = 0; i < 3; i++) normal.set(i, i, 1.0F);
        stack.addLast(new Entry(pose, normal));
    }

    // translate
    public void func_227861_a_(double x, double y, double z) {
        Matrix4f t = new Matrix4f();
        for (int i = 0; i < 4; i++) t.set(i, i, 1.0F);
        t.set(0, 3, (float) x);
        t.set(1, 3, (float) y);
        t.set(2, 3, (float) z);
        mul(stack.getLast().pose, t);
    }

    // scale; the normal matrix gets the inverse scale, normalised
    public void func_227862_a_(float x, float y, float z) {
        Entry e = stack.getLast();
        Matrix4f s = new Matrix4f();
        s.set(0, 0, x);
        s.set(1, 1, y);
        s.set(2, 2, z);
        s.set(3, 3, 1.0F);
        mul(e.pose, s);
        Matrix3f n = new Matrix3f();
        if (x == y && y == z) {
            if (x > 0) return;
            for (int i = 0; i < 3; i++) n.set(i, i, -1.0F);
        } else {
            float ix = 1.0F / x, iy = 1.0F / y, iz = 1.0F / z;
            float k = (float) Math.cbrt(ix * iy * iz);
            n.set(0, 0, k * ix);
            n.set(1, 1, k * iy);
            n.set(2, 2, k * iz);
        }
        mul(e.normal, n);
    }

    // rotate
    public void func_227863_a_(Quaternion q) {
        Entry e = stack.getLast();
        Matrix3f r = new Matrix3f(q);
        Matrix4f r4 = new Matrix4f();
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) r4.set(i, j, r.get(i, j));
        r4.set(3, 3, 1.0F);
        mul(e.pose, r4);
        mul(e.normal, r);
    }

    // a = a * b
    private static void mul(Matrix4f a, Matrix4f b) {
        float[] t = new float[16];
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                for (int k = 0; k < 4; k++) t[r * 4 + c] += a.get(r, k) * b.get(k, c);
        for (int i = 0; i < 16; i++) a.set(i / 4, i % 4, t[i]);
    }

    private static void mul(Matrix3f a, Matrix3f b) {
        float[] t = new float[9];
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++)
                for (int k = 0; k < 3; k++) t[r * 3 + c] += a.get(r, k) * b.get(k, c);
        for (int i = 0; i < 9; i++) a.set(i / 3, i % 3, t[i]);
    }

    // push
    public void func_227860_a_() {
        Entry e = stack.getLast();
        stack.addLast(new Entry(new Matrix4f(e.pose), new Matrix3f(e.normal)));
    }

    // pop
    public void func_227865_b_() {
        // Popping when only the base entry is left throws in this stub; Minecraft's pop just
        // removes the last entry without checking.
        if (stack.size() <= 1) throw new IllegalStateException("MatrixStack popped more than pushed");
        stack.removeLast();
    }

    // getLast
    public Entry func_227866_c_() {
        return stack.getLast();
    }

    public static final class Entry {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Entry(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        // getMatrix
        public Matrix4f func_227870_a_() {
            return pose;
        }

        // getNormal
        public Matrix3f func_227872_b_() {
            return normal;
        }
    }
}
