// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.fluid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

/** Several fluids sharing one capacity. getFluids() is the live list. */
public class FluidContainer {
    private final int capacity;
    private final List<InternalFluidStack> fluids = new ArrayList<>();

    public FluidContainer(int capacity) { this.capacity = capacity; }

    public List<InternalFluidStack> getFluids() { return fluids; }
    public int getCapacity() { return capacity; }
    public int getAmountStored() { return fluids.stream().mapToInt(InternalFluidStack::getAmount).sum(); }
    public int getRemainingSpace() { return Math.max(0, capacity - getAmountStored()); }

    public ListTag save() {
        ListTag list = new ListTag();
        for (InternalFluidStack s : fluids) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(s.getFluid()).toString());
            t.m_128405_("Amount", s.getAmount());
            if (s.getTag() != null) t.m_128365_("Tag", s.getTag());
            list.add(t);
        }
        return list;
    }

    public void load(ListTag list) {
        fluids.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("FluidName"));
            Fluid fluid = id == null ? null : ForgeRegistries.FLUIDS.getValue(id);
            if (fluid != null && t.m_128451_("Amount") > 0)
                fluids.add(new InternalFluidStack(fluid, t.m_128451_("Amount"), t.m_128441_("Tag") ? t.m_128469_("Tag") : null));
        }
    }
}
