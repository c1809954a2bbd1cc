// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.fluid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;

/** A stored fluid: the fluid, its amount in mB and its tag (may be null). */
public class InternalFluidStack {
    private final Fluid fluid;
    private int amount;
    private final CompoundTag tag;

    public InternalFluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this.fluid = fluid;
        this.amount = amount;
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public Fluid getFluid() { return fluid; }
    public int getAmount() { return amount; }
    public CompoundTag getTag() { return tag; }
    public void grow(int n) { amount += n; }
    public void shrink(int n) { amount = Math.max(0, amount - n); }
    public boolean isEmpty() { return amount <= 0; }
    @Override public String toString() { return amount + " mB " + fluid + (tag == null ? "" : " " + tag); }
}
