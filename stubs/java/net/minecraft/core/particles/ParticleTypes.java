// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.core.particles;

/** Particles are not rebuilt: the types only exist as constants. */
public final class ParticleTypes {
    public static final ParticleOptions f_123772_ = new ParticleOptions();
    public static final ParticleOptions f_123777_ = new ParticleOptions();
    private ParticleTypes() {}
}
