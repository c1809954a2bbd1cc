// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.bottle;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.registries.ForgeRegistries;

/** Glass bottles and potions as 250 mB fluid containers; the fluid lives in the stack's "Fluid" tag. */
public final class BottleBehaviour {
    public static final int BOTTLE_AMOUNT = 250;

    private BottleBehaviour() {}

    /** Attaches the bottle capability to glass bottles and potions, as the library does at start. */
    public static void register() {
        Items.f_42590_.attachedCapabilities = Handler::new;
        Items.f_42589_.attachedCapabilities = Handler::new;
    }

    /** A potion with no fluid data gets the 250 mB of water it holds; another potion's water carries the potion. */
    public static void seedFluidFromPotion(ItemStack stack) {
        if (!stack.m_150930_(Items.f_42589_) || stack.m_41784_().m_128441_("Fluid")) return;
        CompoundTag potionTag = null;
        if (PotionUtils.m_43579_(stack) != Potions.f_43599_) {
            potionTag = new CompoundTag();
            potionTag.m_128359_("Potion", PotionUtils.m_43579_(stack).getName());
        }
        write(stack, new FluidStack(Fluids.f_76193_, BOTTLE_AMOUNT, potionTag));
    }

    private static void write(ItemStack stack, FluidStack fluid) {
        CompoundTag t = new CompoundTag();
        t.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(fluid.getFluid()).toString());
        t.m_128405_("Amount", fluid.getAmount());
        if (fluid.getTag() != null) t.m_128365_("Tag", fluid.getTag());
        stack.m_41784_().m_128365_("Fluid", t);
    }

    /** A bottle's one tank: it holds water (with or without a potion tag), up to 250 mB. */
    public static class Handler implements IFluidHandlerItem, ICapabilityProvider {
        private ItemStack container;

        public Handler(ItemStack container) { this.container = container; }

        @Override public ItemStack getContainer() { return container; }
        @Override public int getTanks() { return 1; }
        @Override public int getTankCapacity(int tank) { return BOTTLE_AMOUNT; }
        @Override public boolean isFluidValid(int tank, FluidStack stack) { return stack.getFluid() == Fluids.f_76193_; }

        @Override public FluidStack getFluidInTank(int tank) {
            CompoundTag t = container.m_41783_() == null ? null : container.m_41783_().m_128469_("Fluid");
            if (t == null || !t.m_128441_("FluidName")) return FluidStack.EMPTY;
            return new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(t.m_128461_("FluidName"))),
                    t.m_128451_("Amount"), t.m_128441_("Tag") ? t.m_128469_("Tag") : null);
        }

        @Override public int fill(FluidStack resource, FluidAction action) {
            FluidStack held = getFluidInTank(0);
            if (container.m_41613_() != 1 || !isFluidValid(0, resource) || !held.isEmpty() && !held.isFluidEqual(resource)) return 0;
            int amount = Math.min(resource.getAmount(), BOTTLE_AMOUNT - held.getAmount());
            if (amount > 0 && action.execute()) {
                if (container.m_150930_(Items.f_42590_)) {
                    container = new ItemStack(Items.f_42589_);
                    PotionUtils.m_43549_(container, resource.getTag() == null ? Potions.f_43599_
                            : Potions.byName(resource.getTag().m_128461_("Potion")));
                }
                write(container, new FluidStack(resource.getFluid(), held.getAmount() + amount, resource.getTag()));
            }
            return amount;
        }

        @Override public FluidStack drain(FluidStack resource, FluidAction action) {
            return getFluidInTank(0).isFluidEqual(resource) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
        }

        @Override public FluidStack drain(int maxDrain, FluidAction action) {
            FluidStack held = getFluidInTank(0);
            int amount = Math.min(maxDrain, held.getAmount());
            if (amount <= 0 || container.m_41613_() != 1) return FluidStack.EMPTY;
            FluidStack out = new FluidStack(held.getFluid(), amount, held.getTag());
            if (action.execute()) {
                held.setAmount(held.getAmount() - amount);
                if (held.isEmpty()) container = new ItemStack(Items.f_42590_);
                else write(container, held);
            }
            return out;
        }

        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == ForgeCapabilities.FLUID_HANDLER_ITEM ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
        }
    }
}
