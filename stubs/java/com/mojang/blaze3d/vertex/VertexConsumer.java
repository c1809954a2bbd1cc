// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex(matrix, x, y, z) */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);
    /** color(r, g, b, a) */
    VertexConsumer m_85950_(float r, float g, float b, float a);
    /** uv(u, v) */
    VertexConsumer m_7421_(float u, float v);
    /** overlayCoords(overlay) */
    VertexConsumer m_86008_(int overlay);
    /** uv2(light) */
    VertexConsumer m_85969_(int light);
    /** normal(x, y, z) */
    VertexConsumer m_5601_(float x, float y, float z);
    /** endVertex() */
    void m_5752_();
}
