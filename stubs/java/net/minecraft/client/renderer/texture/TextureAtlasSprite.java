// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite of the stand-in's atlas, which holds each texture whole (u and v from 0 to 1). */
public class TextureAtlasSprite {
    public final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) { this.name = name; }

    /**
     * These bounds are fixed. Real sprites return their own atlas region.
     */
    public float m_118409_() { return 0f; }
    public float m_118410_() { return 1f; }
    public float m_118411_() { return 0f; }
    public float m_118412_() { return 1f; }
}
