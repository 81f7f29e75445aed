// Stand-in for Minecraft 1.16.5 rendering: an IRenderTypeBuffer that keeps one recording builder per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.mojang.blaze3d.vertex.RecordingVertexBuilder;

public class RecordingBuffer implements IRenderTypeBuffer {
    private final Map<RenderType, RecordingVertexBuilder> builders = new LinkedHashMap<RenderType, RecordingVertexBuilder>();

    @Override
    public IVertexBuilder getBuffer(RenderType type) {
        RecordingVertexBuilder b = builders.get(type);
        if (b == null) {
            b = new RecordingVertexBuilder();
            builders.put(type, b);
        }
        return b;
    }

    // render types asked for, in order of first use
    public Set<RenderType> getRenderTypes() {
        return Collections.unmodifiableSet(builders.keySet());
    }

    // vertices drawn for one render type (empty if never asked for)
    public List<RecordingVertexBuilder.Vertex> getVertices(RenderType type) {
        RecordingVertexBuilder b = builders.get(type);
        return b == null ? Collections.<RecordingVertexBuilder.Vertex>emptyList() : b.getVertices();
    }

    public List<RecordingVertexBuilder.Vertex> getAllVertices() {
        List<RecordingVertexBuilder.Vertex> all = new ArrayList<RecordingVertexBuilder.Vertex>();
        for (RecordingVertexBuilder b : builders.values()) all.addAll(b.getVertices());
        return all;
    }
}
