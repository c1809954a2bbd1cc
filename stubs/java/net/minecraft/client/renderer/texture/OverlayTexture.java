// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 655360;

    private OverlayTexture() {}
}
