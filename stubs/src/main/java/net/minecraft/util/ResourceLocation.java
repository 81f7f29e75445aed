// Stand-in for Minecraft 1.16.5: net.minecraft.util.ResourceLocation, written from the mod's callers.
package net.minecraft.util;

import javax.annotation.Nullable;

/**
 * Unlike Minecraft's ResourceLocation, this stub has no codec, serializer or network read and
 * write helpers.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a; // namespace
    protected final String field_110625_b; // path

    // "ns:path", or "path" in the minecraft namespace
    public ResourceLocation(String location) {
        this(split(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace, path});
    }

    protected ResourceLocation(String[] parts) {
        String ns = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0];
        String path = parts[1];
        if (!func_217855_b(ns)) throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + ns + ":" + path);
        if (!func_217856_a(path)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + ns + ":" + path);
        this.field_110626_a = ns;
        this.field_110625_b = path;
    }

    private static String[] split(String location) {
        int i = location.indexOf(':');
        if (i < 0) return new String[]{"minecraft", location};
        return new String[]{location.substring(0, i), location.substring(i + 1)};
    }

    // tryCreate: null for a text the constructor refuses
    @Nullable
    public static ResourceLocation func_208304_a(String location) {
        try {
            return new ResourceLocation(location);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    // getPath
    public String func_110623_a() {
        return field_110625_b;
    }

    // getNamespace
    public String func_110624_b() {
        return field_110626_a;
    }

    // isPathValid
    public static boolean func_217856_a(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    // isValidNamespace
    public static boolean func_217855_b(String ns) {
        for (int i = 0; i < ns.length(); i++) {
            char c = ns.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation r = (ResourceLocation) o;
        return field_110626_a.equals(r.field_110626_a) && field_110625_b.equals(r.field_110625_b);
    }

    @Override
    public int hashCode() {
        return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = field_110625_b.compareTo(o.field_110625_b);
        return c != 0 ? c : field_110626_a.compareTo(o.field_110626_a);
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }
}
