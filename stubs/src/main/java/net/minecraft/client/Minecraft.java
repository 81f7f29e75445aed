// Stand-in for Minecraft 1.16.5: net.minecraft.client.Minecraft, written from the mod's callers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// The client without a window: it holds the local player, the client world, settings, sounds and
// renderers, and the stand-in methods below drive what the game loop would (ticks, key input, the
// overlay and hand render passes).
public class Minecraft {
    private static Minecraft instance;

    @Nullable
    public ClientPlayerEntity field_71439_g; // player
    @Nullable
    public ClientWorld field_71441_e;        // world
    @Nullable
    public Screen field_71462_r;             // currentScreen
    @Nullable
    public RayTraceResult field_71476_x;     // objectMouseOver
    public final GameSettings field_71474_y; // gameSettings

    private final SoundHandler soundHandler = new SoundHandler();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final MainWindow mainWindow = new MainWindow(854, 480, 2.0D);
    private final EntityRendererManager renderManager = new EntityRendererManager();
    private final Set<Integer> keysDown = new HashSet<Integer>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    private Minecraft() {
        this.field_71474_y = new GameSettings();
    }

    // getInstance
    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    // getSoundHandler
    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    // getItemRenderer
    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    // getMainWindow
    public MainWindow func_228018_at_() {
        return mainWindow;
    }

    // getRenderManager
    public EntityRendererManager func_175598_ae() {
        return renderManager;
    }

    // stand-in: one client tick (runTick): the queued tasks, ClientTickEvent START, movement keys into the
    // player, the world tick (and the player's, if it is not in the world), the sound engine, ClientTickEvent END
    public void tickClient() {
        List<Runnable> due;
        synchronized (tasks) {
            due = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable r : due) r.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71439_g != null) field_71439_g.updateMovementInput(field_71474_y);
        if (field_71441_e != null) {
            field_71441_e.tick();
            if (field_71439_g != null && !field_71441_e.getEntities().contains(field_71439_g)) field_71439_g.func_70071_h_();
        }
        soundHandler.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Executor.execute: work for the client's thread, run before its next tick (packets received from the server)
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    // stand-in: a GLFW key event (action 0 release, 1 press, 2 repeat): key bindings, then KeyInputEvent
    public void keyInput(int key, int scanCode, int action, int modifiers) {
        if (action == GLFW.GLFW_RELEASE) keysDown.remove(key);
        else keysDown.add(key);
        KeyBinding.onInput(key, false, action);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, action, modifiers));
    }

    // stand-in: a GLFW mouse button event reaching the mouse key bindings (attack, use)
    public void mouseInput(int button, int action) {
        KeyBinding.onInput(button, true, action);
    }

    // stand-in: whether a keyboard key is held
    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    // stand-in: the HUD pass; RenderGameOverlayEvent.Post for ALL, handlers draw into AbstractGui
    public void renderGameOverlay(float partialTicks) {
        MatrixStack matrixStack = new MatrixStack();
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(matrixStack, partialTicks, mainWindow);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, parent, RenderGameOverlayEvent.ElementType.ALL));
    }

    // stand-in: the first-person hand pass for one hand; false if a RenderHandEvent handler cancelled it
    public boolean renderHand(Hand hand, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light) {
        ItemStack stack = field_71439_g == null ? ItemStack.field_190927_a : field_71439_g.func_184586_b(hand);
        RenderHandEvent event = new RenderHandEvent(hand, matrixStack, partialTicks, stack);
        MinecraftForge.EVENT_BUS.post(event);
        return !event.isCanceled();
    }
}
