// Stand-in for Forge 47.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    /**
     * No null or unregistered-fluid check here; Forge's constructor throws
     * IllegalArgumentException for either.
     */
    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this(fluid, amount);
        if (tag != null) this.tag = tag.m_6426_();
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    /**
     * Changes to EMPTY are dropped silently here and in setTag; Forge throws
     * IllegalStateException.
     */
    public void setAmount(int amount) { if (this != EMPTY) this.amount = amount; }
    public boolean isEmpty() { return fluid == Fluids.f_76191_ || amount <= 0; }
    public CompoundTag getTag() { return tag; }
    public void setTag(CompoundTag tag) { if (this != EMPTY) this.tag = tag; }
    public FluidStack copy() { return new FluidStack(getFluid(), getAmount(), tag); }

    /** Same fluid and same tag. */
    public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid() && Objects.equals(tag, other.tag); }

    public void writeToPacket(FriendlyByteBuf buf) {
        buf.m_130070_(ForgeRegistries.FLUIDS.getKey(getFluid()).toString());
        buf.m_130130_(getAmount());
        buf.m_130079_(tag);
    }

    public static FluidStack readFromPacket(FriendlyByteBuf buf) {
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(buf.m_130277_()));
        FluidStack stack = new FluidStack(fluid, buf.m_130242_());
        stack.tag = buf.m_130260_();
        return stack.isEmpty() ? EMPTY : stack;
    }

    @Override public String toString() { return getAmount() + " mB " + getFluid() + (tag == null ? "" : " " + tag); }
}
