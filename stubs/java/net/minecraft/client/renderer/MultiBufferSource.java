// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    /** getBuffer(type) */
    VertexConsumer m_6299_(RenderType type);

    /** A vertex as drawn: render type, position after the pose, colour and texture coordinates. */
    record Vertex(RenderType type, Vector3f pos, float r, float g, float b, float a, float u, float v) {
        @Override public String toString() {
            return String.format("%s vertex %.3f %.3f %.3f colour %.2f %.2f %.2f %.2f uv %.2f %.2f",
                    type, pos.x, pos.y, pos.z, r, g, b, a, u, v);
        }
    }

    /** A buffer source that records every vertex drawn into it. */
    class Recording implements MultiBufferSource {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private final Vector3f pos = new Vector3f();
                private final float[] colour = new float[4], uv = new float[2];

                @Override public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { m.transformPosition(x, y, z, pos); return this; }
                @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { colour[0] = r; colour[1] = g; colour[2] = b; colour[3] = a; return this; }
                @Override public VertexConsumer m_7421_(float u, float v) { uv[0] = u; uv[1] = v; return this; }
                // Overlay, light and normal are ignored here, so recorded vertices carry none of
                // them; the game's consumers write each of them wherever the vertex format has
                // that element.
                @Override public VertexConsumer m_86008_(int overlay) { return this; }
                @Override public VertexConsumer m_85969_(int light) { return this; }
                @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
                @Override public void m_5752_() {
                    vertices.add(new Vertex(type, new Vector3f(pos), colour[0], colour[1], colour[2], colour[3], uv[0], uv[1]));
                }
            };
        }
    }
}
