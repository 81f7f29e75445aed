// Stand-in for Forge 36: net.minecraftforge.common.ForgeConfigSpec, written from the mod's callers.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// The values live here; once bound to a file (ModConfig.load) they are read from it and save() writes it whole.
public class ForgeConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, List<String>> sectionComments;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, List<String>> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    // Stand-in: binds the spec to its file (ModConfig.load does this).
    public void setConfigFile(Path file) {
        this.file = file;
    }

    // Stand-in: reads the bound file (a missing or wrong-typed value takes its default, an out-of-range one its nearest bound), then saves.
    public synchronized void load() {
        if (file == null) {
            throw new IllegalStateException("Config spec has no file to load from");
        }
        Map<List<String>, Object> raw = Collections.emptyMap();
        if (Files.exists(file)) {
            try {
                raw = ConfigToml.read(file);
            } catch (IOException e) {
                LOGGER.warn("Could not read config file {}: {}", file, e.toString());
            }
        }
        for (ConfigValue<?> v : values) {
            v.load(raw.get(v.getPath()), raw.containsKey(v.getPath()));
        }
        save();
    }

    // Writes every value to the bound file; without a file (not loaded by a host) the values stay in memory only.
    public synchronized void save() {
        if (file == null) {
            return;
        }
        try {
            ConfigToml.write(file, toToml());
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save config file " + file, e);
        }
    }

    // Sections in order of first appearance; root values first.
    String toToml() {
        Map<List<String>, List<ConfigValue<?>>> bySection = new LinkedHashMap<>();
        bySection.put(Collections.<String>emptyList(), new ArrayList<ConfigValue<?>>());
        for (ConfigValue<?> v : values) {
            List<String> p = v.getPath();
            List<String> section = p.subList(0, p.size() - 1);
            List<ConfigValue<?>> list = bySection.get(section);
            if (list == null) {
                list = new ArrayList<>();
                bySection.put(new ArrayList<>(section), list);
            }
            list.add(v);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<List<String>, List<ConfigValue<?>>> e : bySection.entrySet()) {
            List<String> section = e.getKey();
            if (e.getValue().isEmpty()) {
                continue;
            }
            String indent = "";
            if (!section.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                List<String> comments = sectionComments.get(section);
                if (comments != null) {
                    for (String c : comments) {
                        sb.append('#').append(c).append('\n');
                    }
                }
                sb.append('[').append(ConfigToml.keyPath(section)).append("]\n");
                indent = "\t";
            }
            for (ConfigValue<?> v : e.getValue()) {
                for (String c : v.comment) {
                    sb.append(indent).append('#').append(c).append('\n');
                }
                String range = v.rangeComment();
                if (range != null) {
                    sb.append(indent).append('#').append(range).append('\n');
                }
                String name = v.getPath().get(v.getPath().size() - 1);
                sb.append(indent).append(ConfigToml.keyPath(Collections.singletonList(name)))
                        .append(" = ").append(ConfigToml.literal(v.get())).append('\n');
            }
        }
        return sb.toString();
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, List<String>> sectionComments = new LinkedHashMap<>();
        private List<String> pendingComment = new ArrayList<>();

        public Builder() {
        }

        public Builder comment(String comment) {
            pendingComment.addAll(Arrays.asList(comment.split("\n", -1)));
            return this;
        }

        public Builder push(String path) {
            return push(Arrays.asList(path.split("\\.")));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (!pendingComment.isEmpty()) {
                sectionComments.put(new ArrayList<>(currentPath), takeComment());
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(split(path), defaultValue);
        }

        public <T> ConfigValue<T> define(List<String> path, T defaultValue) {
            return add(new ConfigValue<T>(fullPath(path), defaultValue, takeComment()));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(split(path)), defaultValue, takeComment()));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(split(path)), defaultValue, min, max, takeComment()));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(sectionComments));
            for (ConfigValue<?> v : values) {
                v.spec = spec;
            }
            return spec;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }

        private List<String> fullPath(List<String> path) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(path);
            return Collections.unmodifiableList(p);
        }

        private List<String> takeComment() {
            List<String> c = pendingComment;
            pendingComment = new ArrayList<>();
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            for (ConfigValue<?> v : values) {
                if (v.getPath().equals(value.getPath())) {
                    throw new IllegalArgumentException("Config value already defined: " + value.getPath());
                }
            }
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        final List<String> comment;
        ForgeConfigSpec spec;
        private T value;
        private boolean hasValue;

        ConfigValue(List<String> path, T defaultValue, List<String> comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public List<String> getPath() {
            return path;
        }

        public T get() {
            return hasValue ? value : defaultValue;
        }

        public void set(T value) {
            this.value = value;
            this.hasValue = true;
        }

        // The raw file value converted to T, or null when it has the wrong type.
        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            if (defaultValue == null) {
                return (T) raw;
            }
            if (defaultValue instanceof Integer && raw instanceof Long) {
                long l = (Long) raw;
                return l == (int) l ? (T) Integer.valueOf((int) l) : null;
            }
            if (defaultValue instanceof Double && raw instanceof Number) {
                return (T) Double.valueOf(((Number) raw).doubleValue());
            }
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }

        protected String rangeComment() {
            return null;
        }

        void load(Object raw, boolean present) {
            T t = raw == null ? null : convert(raw);
            if (t == null) {
                if (present) {
                    LOGGER.warn("Incorrect key {} was corrected from {} to its default, {}.", String.join(".", path), raw, defaultValue);
                }
                t = defaultValue;
            }
            set(t);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }

        @Override
        protected Boolean convert(Object raw) {
            return raw instanceof Boolean ? (Boolean) raw : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, List<String> comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        protected Double convert(Object raw) {
            if (!(raw instanceof Number)) {
                return null;
            }
            double d = ((Number) raw).doubleValue();
            return Math.max(min, Math.min(max, d));
        }

        @Override
        protected String rangeComment() {
            return "Range: " + min + " ~ " + max;
        }
    }
}
