// Stand-in for Minecraft 1.20.1 as Forge 47 runs it (SRG names), written from the mod's callers.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 655360;

    private OverlayTexture() {}
}
