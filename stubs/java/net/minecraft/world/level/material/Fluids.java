// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** The host registers these under minecraft:empty, water and lava. */
public final class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid(0xFFFFFFFF, null);
    /** WATER: tinted with the plains water colour. */
    public static final Fluid f_76193_ = new Fluid(0xFF3F76E4, new ResourceLocation("minecraft", "block/water_still"));
    /** LAVA */
    public static final Fluid f_76195_ = new Fluid(0xFFFFFFFF, new ResourceLocation("minecraft", "block/lava_still"));

    private Fluids() {}
}
