// Stand-in for Minecraft 1.16.5: net.minecraft.client.MainWindow, written from the mod's callers.
package net.minecraft.client;

// No window is opened: the framebuffer size and GUI scale are plain values.
public final class MainWindow {
    private int width;
    private int height;
    private double guiScale;

    public MainWindow(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    // getFramebufferWidth / Height
    public int func_198109_k() {
        return width;
    }

    public int func_198091_l() {
        return height;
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

    // getGuiScaleFactor
    public double func_198100_s() {
        return guiScale;
    }

    // setGuiScale
    public void func_216525_a(double scale) {
        this.guiScale = scale;
    }

    // stand-in: resize
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
