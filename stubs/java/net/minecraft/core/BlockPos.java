// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    /** below() */
    public BlockPos m_7495_() { return new BlockPos(x, y - 1, z); }
    @Override public String toString() { return x + " " + y + " " + z; }
}
