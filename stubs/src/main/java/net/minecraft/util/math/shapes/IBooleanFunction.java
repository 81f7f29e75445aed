// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.IBooleanFunction, written from the mod's callers.
package net.minecraft.util.math.shapes;

@FunctionalInterface
public interface IBooleanFunction {
    IBooleanFunction field_223230_a_ = (a, b) -> false;          // FALSE
    IBooleanFunction field_223231_b_ = (a, b) -> !a && !b;       // NOT_OR
    IBooleanFunction field_223232_c_ = (a, b) -> b && !a;        // ONLY_SECOND
    IBooleanFunction field_223233_d_ = (a, b) -> !a;             // NOT_FIRST
    IBooleanFunction field_223234_e_ = (a, b) -> a && !b;        // ONLY_FIRST
    IBooleanFunction field_223235_f_ = (a, b) -> !b;             // NOT_SECOND
    IBooleanFunction field_223236_g_ = (a, b) -> a != b;         // NOT_SAME
    IBooleanFunction field_223237_h_ = (a, b) -> !a || !b;       // NOT_AND
    IBooleanFunction field_223238_i_ = (a, b) -> a && b;         // AND
    IBooleanFunction field_223239_j_ = (a, b) -> a == b;         // SAME
    IBooleanFunction field_223240_k_ = (a, b) -> b;              // SECOND
    IBooleanFunction field_223241_l_ = (a, b) -> !a || b;        // CAUSES
    IBooleanFunction field_223242_m_ = (a, b) -> a;              // FIRST
    IBooleanFunction field_223243_n_ = (a, b) -> a || !b;        // CAUSED_BY
    IBooleanFunction field_223244_o_ = (a, b) -> a || b;         // OR
    IBooleanFunction field_223245_p_ = (a, b) -> true;           // TRUE

    boolean apply(boolean a, boolean b);
}
