// Stand-in for Minecraft 1.16.5: net.minecraft.util.ActionResult, written from the mod's callers.
package net.minecraft.util;

public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    // getType
    public ActionResultType func_188397_a() {
        return type;
    }

    // getResult
    public T func_188398_b() {
        return result;
    }

    public static <T> ActionResult<T> func_226248_a_(T result) {
        return new ActionResult<>(ActionResultType.SUCCESS, result);
    }

    public static <T> ActionResult<T> func_226249_b_(T result) {
        return new ActionResult<>(ActionResultType.CONSUME, result);
    }

    public static <T> ActionResult<T> func_226250_c_(T result) {
        return new ActionResult<>(ActionResultType.PASS, result);
    }

    public static <T> ActionResult<T> func_226251_d_(T result) {
        return new ActionResult<>(ActionResultType.FAIL, result);
    }

    // sidedSuccess
    public static <T> ActionResult<T> func_233538_a_(T result, boolean isRemote) {
        return isRemote ? func_226248_a_(result) : func_226249_b_(result);
    }

    @Override
    public String toString() {
        return "ActionResult{" + type + ", " + result + "}";
    }
}
