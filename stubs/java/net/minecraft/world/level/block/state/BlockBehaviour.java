// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    /** What the block is made of; the stand-in keeps none of it, as nothing reads it back. */
    public static class Properties {
        /** of() */
        public static Properties m_284310_() { return new Properties(); }
        /** mapColor(color) */
        public Properties m_284180_(MapColor color) { return this; }
        /** strength(hardness, resistance) */
        public Properties m_60913_(float hardness, float resistance) { return this; }
        /** sound(type) */
        public Properties m_60918_(SoundType sound) { return this; }
        /** noOcclusion() */
        public Properties m_60955_() { return this; }
    }
}
