// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.vertex.IVertexBuilder, written from the mod's callers.
package com.mojang.blaze3d.vertex;

public interface IVertexBuilder {
}
