// Stand-in for Minecraft 1.16.5: net.minecraft.client.settings.KeyBinding, written from the mod's callers.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

// A named binding to a GLFW key code (or a mouse button), with its held state.
public class KeyBinding {
    private static final Map<String, KeyBinding> KEYBIND_ARRAY = new LinkedHashMap<String, KeyBinding>();

    private final String keyDescription;
    private final boolean mouseButton;
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this(description, false, keyCode, category);
    }

    // stand-in: mouseButton true binds a GLFW mouse button number instead of a key
    public KeyBinding(String description, boolean mouseButton, int code, String category) {
        this.keyDescription = description;
        this.mouseButton = mouseButton;
        this.keyCode = code;
        synchronized (KEYBIND_ARRAY) {
            KEYBIND_ARRAY.put(description, this);
        }
    }

    // isKeyDown
    public boolean func_151470_d() {
        return pressed;
    }

    // stand-in: a GLFW key/button action (0 release, 1 press, 2 repeat) reaches every matching binding
    public static void onInput(int code, boolean mouse, int action) {
        for (KeyBinding k : all()) {
            if (k.mouseButton != mouse || k.keyCode != code) continue;
            k.pressed = action != GLFW.GLFW_RELEASE;
        }
    }

    public static List<KeyBinding> all() {
        synchronized (KEYBIND_ARRAY) {
            return Collections.unmodifiableList(new ArrayList<KeyBinding>(KEYBIND_ARRAY.values()));
        }
    }

    @Override
    public String toString() {
        return "KeyBinding[" + keyDescription + " " + (mouseButton ? "mouse " : "key ") + keyCode + (pressed ? " down" : "") + "]";
    }
}
