// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.material;

public final class MapColor {
    /** WOOD, METAL */
    public static final MapColor f_283825_ = new MapColor(), f_283906_ = new MapColor();
}
