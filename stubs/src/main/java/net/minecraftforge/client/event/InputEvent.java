// Stand-in for Forge 36: net.minecraftforge.client.event.InputEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    // A keyboard key event; key and action are GLFW values (action 0 release, 1 press, 2 repeat).
    public static class KeyInputEvent extends InputEvent {
        private final int key;
        private final int action;
        private final int modifiers;

        public KeyInputEvent(int key, int action, int modifiers) {
            this.key = key;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getAction() {
            return action;
        }
    }
}
