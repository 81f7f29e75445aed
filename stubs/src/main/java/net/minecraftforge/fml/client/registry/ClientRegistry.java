// Stand-in for Forge 36: net.minecraftforge.fml.client.registry.ClientRegistry, written from the mod's callers.
package net.minecraftforge.fml.client.registry;

public class ClientRegistry {
}
