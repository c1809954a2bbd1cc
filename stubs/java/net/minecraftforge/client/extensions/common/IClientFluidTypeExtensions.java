// Stand-in for Forge 47.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public interface IClientFluidTypeExtensions {
    ResourceLocation getStillTexture();

    int getTintColor();

    /**
     * Reads the Fluid's fields; Forge asks its FluidType.
     */
    static IClientFluidTypeExtensions of(Fluid fluid) {
        return new IClientFluidTypeExtensions() {
            @Override public ResourceLocation getStillTexture() { return fluid.stillTexture; }
            @Override public int getTintColor() { return fluid.tint; }
        };
    }
}
