// Stand-in for Forge 36: net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext, written from the mod's callers.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

// The context of the mod being constructed: its mod id and its mod event bus.
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    // Stand-in host hook: makes a fresh context (new mod bus) current for modId, before constructing the mod.
    public static FMLJavaModLoadingContext begin(String modId) {
        FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId, new EventBus(modId));
        set(ctx);
        return ctx;
    }

    // Stand-in host hook.
    public static synchronized void set(FMLJavaModLoadingContext ctx) {
        current = ctx;
        ModLoadingContext.get().setActiveNamespace(ctx == null ? "minecraft" : ctx.modId);
    }

    public static synchronized FMLJavaModLoadingContext get() {
        if (current == null) {
            set(new FMLJavaModLoadingContext("minecraft", new EventBus("mod")));
        }
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
