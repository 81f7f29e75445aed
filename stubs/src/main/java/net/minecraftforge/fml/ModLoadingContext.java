// Stand-in for Forge 36: net.minecraftforge.fml.ModLoadingContext, written from the mod's callers.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        add(new ModConfig(type, spec, activeNamespace));
    }

    private synchronized void add(ModConfig config) {
        // the same file registered again (the mod constructed again) replaces the earlier entry
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getFileName().equals(config.getFileName())) {
                configs.set(i, config);
                return;
            }
        }
        configs.add(config);
    }

    // Stand-in: the configs registered so far.
    public synchronized List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(new ArrayList<>(configs));
    }

    // Stand-in host hook: loads every registered config from (and writes it back to) <folder>/<file name>.
    public void loadConfigs(Path folder) {
        for (ModConfig c : getConfigs()) {
            c.load(folder);
        }
    }

    // Stand-in host hook (FMLJavaModLoadingContext.set/begin calls it).
    public void setActiveNamespace(String namespace) {
        this.activeNamespace = namespace;
    }
}
