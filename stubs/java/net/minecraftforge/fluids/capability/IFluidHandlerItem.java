// Stand-in for Forge 47.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The item stack after the fills and drains, which may be another item. */
    ItemStack getContainer();
}
