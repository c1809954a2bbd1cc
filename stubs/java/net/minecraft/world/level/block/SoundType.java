// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block;

public final class SoundType {
    /** WOOD, METAL */
    public static final SoundType f_56736_ = new SoundType(), f_56743_ = new SoundType();
}
