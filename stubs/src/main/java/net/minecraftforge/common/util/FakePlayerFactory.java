// Stand-in for Forge 36: net.minecraftforge.common.util.FakePlayerFactory, written from the mod's callers.
package net.minecraftforge.common.util;

public class FakePlayerFactory {
}
