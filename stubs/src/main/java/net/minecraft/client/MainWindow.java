// Stand-in for Minecraft 1.16.5: net.minecraft.client.MainWindow, written from the mod's callers.
package net.minecraft.client;

// No window is opened: the framebuffer size and GUI scale are plain values.
public final class MainWindow {
    private final int width;
    private final int height;
    private final double guiScale;

    public MainWindow(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    // getScaledWidth
    public int func_198107_o() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }

    // getScaledHeight
    public int func_198087_p() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
}
