/*
 * Pot item whose stacks each carry a PotFluidHandler capability sized to CAPACITY, 2000 mB or two
 * buckets of fluid.
 */
package com.zallenix.kianisfarming.item;

import com.zallenix.kianisfarming.fluid.PotFluidHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pot item. Carries fluid inside via Forge Fluid Capability.
 */
public class PotItem extends Item {

    // Pot capacity in Millibuckets (1 bucket = 1000 mB).
    public static final int CAPACITY = 2000;

    public PotItem(Properties props) {
        super(props);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(@NotNull ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its own handler bound to that stack; the nbt argument is not passed on
        // here.
        return new PotFluidHandler(stack, CAPACITY);
    }
}
