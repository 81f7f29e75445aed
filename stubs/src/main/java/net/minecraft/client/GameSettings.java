// Stand-in for Minecraft 1.16.5: net.minecraft.client.GameSettings, written from the mod's callers.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.settings.GraphicsFanciness;
import net.minecraft.client.settings.KeyBinding;

/**
 * The settings start from fixed defaults; unlike Minecraft, no options file is read or saved.
 */
public class GameSettings {
    public GraphicsFanciness field_238330_f_ = GraphicsFanciness.FANCY; // graphicFanciness
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBinding field_228046_af_ = new KeyBinding("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", true, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", true, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
}
