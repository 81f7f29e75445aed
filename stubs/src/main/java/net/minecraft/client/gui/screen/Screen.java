// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.screen.Screen, written from the mod's callers.
package net.minecraft.client.gui.screen;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_; // title

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    // getTitle
    public ITextComponent func_231171_q_() {
        return field_230704_d_;
    }

    // hasControlDown
    public static boolean func_231172_r_() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || mc.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    // hasShiftDown
    public static boolean func_231173_s_() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || mc.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
