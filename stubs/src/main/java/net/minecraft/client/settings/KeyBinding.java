// Stand-in for Minecraft 1.16.5: net.minecraft.client.settings.KeyBinding, written from the mod's callers.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A named binding to a GLFW key code (or a mouse button), with its held state and a count of
// presses not yet consumed by isPressed.
public class KeyBinding implements Comparable<KeyBinding> {
    private static final Map<String, KeyBinding> KEYBIND_ARRAY = new LinkedHashMap<String, KeyBinding>();

    private final String keyDescription;
    private final String keyCategory;
    private final boolean mouseButton;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this(description, false, keyCode, category);
    }

    // stand-in: mouseButton true binds a GLFW mouse button number instead of a key
    public KeyBinding(String description, boolean mouseButton, int code, String category) {
        this.keyDescription = description;
        this.mouseButton = mouseButton;
        this.keyCode = code;
        this.keyCategory = category;
        synchronized (KEYBIND_ARRAY) {
            KEYBIND_ARRAY.put(description, this);
        }
    }

    // isKeyDown
    public boolean func_151470_d() {
        return pressed;
    }

    // isPressed: consumes one press
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    // stand-in setter of the held state
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    // getKeyDescription
    public String func_151464_g() {
        return keyDescription;
    }

    // getKeyCategory
    public String func_151466_e() {
        return keyCategory;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public boolean isMouseButton() {
        return mouseButton;
    }

    // stand-in: a GLFW key/button action (0 release, 1 press, 2 repeat) reaches every matching binding
    public static void onInput(int code, boolean mouse, int action) {
        for (KeyBinding k : all()) {
            if (k.mouseButton != mouse || k.keyCode != code) continue;
            if (action == 0) {
                k.pressed = false;
            } else {
                k.pressed = true;
                if (action == 1) k.pressTime++;
            }
        }
    }

    // stand-in: release every binding and drop pending presses
    public static void unPressAllKeys() {
        for (KeyBinding k : all()) {
            k.pressed = false;
            k.pressTime = 0;
        }
    }

    public static List<KeyBinding> all() {
        synchronized (KEYBIND_ARRAY) {
            return Collections.unmodifiableList(new ArrayList<KeyBinding>(KEYBIND_ARRAY.values()));
        }
    }

    @Override
    public int compareTo(KeyBinding o) {
        int c = keyCategory.compareTo(o.keyCategory);
        return c != 0 ? c : keyDescription.compareTo(o.keyDescription);
    }

    @Override
    public String toString() {
        return "KeyBinding[" + keyDescription + " " + (mouseButton ? "mouse " : "key ") + keyCode + (pressed ? " down" : "") + "]";
    }
}
