// Stand-in for Minecraft 1.20.1 as Forge 47 runs it (SRG names), written from the mod's callers.
package net.minecraft.world.level.material;

public final class MapColor {
    /** WOOD, METAL */
    public static final MapColor f_283825_ = new MapColor(), f_283906_ = new MapColor();
}
