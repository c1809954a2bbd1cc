// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.util;

import java.util.Random;

/** Seeded, so runs repeat. */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    /** nextFloat() */
    public float m_188501_() { return random.nextFloat(); }
    /** nextInt(bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
