// Stand-in for Minecraft 1.16.5: net.minecraft.util.ActionResult, written from the mod's callers.
package net.minecraft.util;

public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    public static <T> ActionResult<T> func_226250_c_(T result) {
        return new ActionResult<>(ActionResultType.PASS, result);
    }

    @Override
    public String toString() {
        return "ActionResult{" + type + ", " + result + "}";
    }
}
