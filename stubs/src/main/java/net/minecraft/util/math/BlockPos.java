// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.BlockPos, written from the mod's callers.
package net.minecraft.util.math;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

/**
 * Holds an integer block position. Offsets return new positions, or this same object when the
 * offset is zero. Mutable's offsets always return fresh immutable positions, and its toImmutable
 * makes a copy.
 */
public class BlockPos extends Vector3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vector3d v) {
        this(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public BlockPos(Vector3i v) {
        this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    // add(int...)
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        if (dx == 0 && dy == 0 && dz == 0) return this;
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    // add(vector)
    public BlockPos func_177971_a(Vector3i v) {
        return func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    // subtract(vector)
    public BlockPos func_177973_b(Vector3i v) {
        return func_177982_a(-v.func_177958_n(), -v.func_177956_o(), -v.func_177952_p());
    }

    public BlockPos func_177984_a() {
        return func_177972_a(Direction.UP);
    }

    public BlockPos func_177981_b(int n) {
        return func_177967_a(Direction.UP, n);
    }

    public BlockPos func_177977_b() {
        return func_177972_a(Direction.DOWN);
    }

    // north / south / west / east
    public BlockPos func_177978_c() {
        return func_177972_a(Direction.NORTH);
    }

    public BlockPos func_177964_d(int n) {
        return func_177967_a(Direction.NORTH, n);
    }

    public BlockPos func_177968_d() {
        return func_177972_a(Direction.SOUTH);
    }

    public BlockPos func_177970_e(int n) {
        return func_177967_a(Direction.SOUTH, n);
    }

    public BlockPos func_177976_e() {
        return func_177972_a(Direction.WEST);
    }

    public BlockPos func_177985_f(int n) {
        return func_177967_a(Direction.WEST, n);
    }

    public BlockPos func_177974_f() {
        return func_177972_a(Direction.EAST);
    }

    public BlockPos func_177965_g(int n) {
        return func_177967_a(Direction.EAST, n);
    }

    // offset(direction)
    public BlockPos func_177972_a(Direction d) {
        return new BlockPos(func_177958_n() + d.func_82601_c(), func_177956_o() + d.func_96559_d(), func_177952_p() + d.func_82599_e());
    }

    public BlockPos func_177967_a(Direction d, int n) {
        if (n == 0) return this;
        return new BlockPos(func_177958_n() + d.func_82601_c() * n, func_177956_o() + d.func_96559_d() * n, func_177952_p() + d.func_82599_e() * n);
    }

    // toImmutable
    public BlockPos func_185334_h() {
        return this;
    }

    // every position in the box spanned by two corners (inclusive); x fastest, then y, then z
    public static Iterable<BlockPos> func_218278_a(BlockPos a, BlockPos b) {
        return func_191531_b(Math.min(a.func_177958_n(), b.func_177958_n()), Math.min(a.func_177956_o(), b.func_177956_o()), Math.min(a.func_177952_p(), b.func_177952_p()),
                Math.max(a.func_177958_n(), b.func_177958_n()), Math.max(a.func_177956_o(), b.func_177956_o()), Math.max(a.func_177952_p(), b.func_177952_p()));
    }

    // getAllInBoxMutable over coordinates; the returned position is one reused Mutable
    public static Iterable<BlockPos> func_191531_b(final int x1, final int y1, final int z1, final int x2, final int y2, final int z2) {
        return () -> new Iterator<BlockPos>() {
            private final Mutable pos = new Mutable();
            // Counts the positions in a long, where the game multiplies the three sizes in int, so
            // very large boxes do not wrap around here.
            private final long total = (long) (x2 - x1 + 1) * (y2 - y1 + 1) * (z2 - z1 + 1);
            private long i = 0;

            @Override
            public boolean hasNext() {
                return i < total;
            }

            @Override
            public BlockPos next() {
                if (!hasNext()) throw new NoSuchElementException();
                int w = x2 - x1 + 1, h = y2 - y1 + 1;
                long k = i++;
                int x = (int) (k % w);
                int y = (int) ((k / w) % h);
                int z = (int) (k / w / h);
                return pos.func_181079_c(x1 + x, y1 + y, z1 + z);
            }
        };
    }

    public static class Mutable extends BlockPos {
        public Mutable() {
            this(0, 0, 0);
        }

        public Mutable(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public BlockPos func_177982_a(int dx, int dy, int dz) {
            return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
        }

        @Override
        public BlockPos func_177972_a(Direction d) {
            return new BlockPos(func_177958_n() + d.func_82601_c(), func_177956_o() + d.func_96559_d(), func_177952_p() + d.func_82599_e());
        }

        @Override
        public BlockPos func_177967_a(Direction d, int n) {
            return new BlockPos(func_177958_n() + d.func_82601_c() * n, func_177956_o() + d.func_96559_d() * n, func_177952_p() + d.func_82599_e() * n);
        }

        // setPos
        public Mutable func_181079_c(int x, int y, int z) {
            func_223471_o(x);
            func_185336_p(y);
            func_223472_q(z);
            return this;
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(this);
        }
    }
}
