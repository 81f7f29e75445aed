// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.screen.Screen, written from the mod's callers.
package net.minecraft.client.gui.screen;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;

public abstract class Screen extends AbstractGui {
    // hasControlDown
    public static boolean func_231172_r_() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || mc.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }
}
