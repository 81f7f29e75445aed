// Stand-in for Forge 36: net.minecraftforge.fml.config.ModConfig, written from the mod's callers.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

// A config spec bound to its file <modid>-<type>.toml.
public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public String getFileName() {
        return fileName;
    }

    // Stand-in: binds the spec to <folder>/<fileName>, reads it (missing or bad values take their defaults)
    // and writes the corrected file back.
    public void load(Path folder) {
        spec.setConfigFile(folder.resolve(fileName));
        spec.load();
    }
}
