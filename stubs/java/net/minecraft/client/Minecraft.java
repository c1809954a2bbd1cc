// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** The client: its level (set by the host once a world is loaded), a font and the texture atlas. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** level: the client's copy of the world. */
    public Level f_91073_;
    /** font */
    public final Font f_91062_ = new Font();

    /** getInstance() */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** getTextureAtlas(location): texture location to sprite. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return TextureAtlasSprite::new; }
}
