// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.client;

import com.zallenix.kianisfluidhandler.fluid.InternalFluidStack;

import java.util.List;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public final class FluidColorHelper {
    private FluidColorHelper() {}

    /** The fluids' tints averaged by amount, as opaque ARGB; white when there is nothing. */
    public static int getMixedColor(List<InternalFluidStack> fluids) {
        long r = 0, g = 0, b = 0, total = 0;
        for (InternalFluidStack s : fluids) {
            int tint = IClientFluidTypeExtensions.of(s.getFluid()).getTintColor();
            r += (long) ((tint >> 16) & 0xFF) * s.getAmount();
            g += (long) ((tint >> 8) & 0xFF) * s.getAmount();
            b += (long) (tint & 0xFF) * s.getAmount();
            total += s.getAmount();
        }
        if (total <= 0) return 0xFFFFFFFF;
        return 0xFF000000 | (int) (r / total) << 16 | (int) (g / total) << 8 | (int) (b / total);
    }
}
