// Stand-in for Minecraft 1.16.5: net.minecraft.util.ResourceLocationException, thrown for a malformed resource location.
package net.minecraft.util;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
