// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.systems.RenderSystem, written from the mod's callers.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// No GL here: each call is recorded by name and the state it sets is kept.
public class RenderSystem {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());
    private static boolean depthTest = true;
    private static boolean depthMask = true;
    private static boolean blend = false;
    private static String blendFunc = "";

    private static void record(String call) {
        CALLS.add(call);
    }

    public static void enableDepthTest() {
        depthTest = true;
        record("enableDepthTest");
    }

    public static void disableDepthTest() {
        depthTest = false;
        record("disableDepthTest");
    }

    public static void depthMask(boolean flag) {
        depthMask = flag;
        record("depthMask(" + flag + ")");
    }

    public static void enableBlend() {
        blend = true;
        record("enableBlend");
    }

    public static void disableBlend() {
        blend = false;
        record("disableBlend");
    }

    public static void defaultBlendFunc() {
        blendFunc = "SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ZERO";
        record("defaultBlendFunc");
    }

    // stand-in readers
    public static List<String> getCalls() {
        synchronized (CALLS) {
            return new ArrayList<String>(CALLS);
        }
    }

    public static void clearCalls() {
        CALLS.clear();
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static boolean isDepthMaskEnabled() {
        return depthMask;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static String getBlendFunc() {
        return blendFunc;
    }
}
