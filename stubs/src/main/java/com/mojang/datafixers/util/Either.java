// Stand-in for Minecraft 1.16.5: com.mojang.datafixers.util.Either, written from the mod's callers.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.function.Consumer;

// A value that is either a left or a right.
public abstract class Either<L, R> {
    private Either() {
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Right<>(value);
    }

    /**
     * The only operation offered; DataFixerUpper's Either also has ifRight, map, mapLeft and the
     * left() and right() optional accessors.
     */
    public abstract Either<L, R> ifLeft(Consumer<? super L> consumer);

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        Left(L value) {
            this.value = value;
        }

        public Either<L, R> ifLeft(Consumer<? super L> consumer) {
            consumer.accept(value);
            return this;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Left && Objects.equals(value, ((Left<?, ?>) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Left[" + value + "]";
        }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;

        Right(R value) {
            this.value = value;
        }

        public Either<L, R> ifLeft(Consumer<? super L> consumer) {
            return this;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Right && Objects.equals(value, ((Right<?, ?>) o).value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return "Right[" + value + "]";
        }
    }
}
