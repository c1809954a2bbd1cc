// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.block;

import com.zallenix.kianisfluidhandler.fluid.FluidContainer;
import com.zallenix.kianisfluidhandler.fluid.InternalFluidStack;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/** A block entity holding a FluidContainer, saved under "Fluids" and synced whole to the client. */
public class FluidContainerBlockEntity extends BlockEntity implements IFluidHandler {
    private final FluidContainer container;

    public FluidContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int capacity) {
        super(type, pos, state);
        container = new FluidContainer(capacity);
    }

    public FluidContainer getContainer() { return container; }

    protected void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.m_5776_()) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override public int getTanks() { return container.getFluids().size(); }

    @Override public FluidStack getFluidInTank(int tank) {
        if (tank < 0 || tank >= getTanks()) return FluidStack.EMPTY;
        InternalFluidStack s = container.getFluids().get(tank);
        return new FluidStack(s.getFluid(), s.getAmount(), s.getTag());
    }

    @Override public int getTankCapacity(int tank) { return container.getCapacity(); }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

    /** Adds to the stored stack of the same fluid and tag, or as a new stack; never past capacity. */
    @Override public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty()) return 0;
        int amount = Math.min(resource.getAmount(), container.getRemainingSpace());
        if (amount <= 0 || action.simulate()) return amount;
        InternalFluidStack same = find(resource);
        if (same != null) same.grow(amount);
        else container.getFluids().add(new InternalFluidStack(resource.getFluid(), amount, resource.getTag()));
        sync();
        return amount;
    }

    @Override public FluidStack drain(FluidStack resource, FluidAction action) {
        InternalFluidStack same = resource.isEmpty() ? null : find(resource);
        return same == null ? FluidStack.EMPTY : drainFrom(same, resource.getAmount(), action);
    }

    @Override public FluidStack drain(int maxDrain, FluidAction action) {
        return container.getFluids().isEmpty() ? FluidStack.EMPTY : drainFrom(container.getFluids().get(0), maxDrain, action);
    }

    private FluidStack drainFrom(InternalFluidStack s, int max, FluidAction action) {
        int amount = Math.min(max, s.getAmount());
        if (amount <= 0) return FluidStack.EMPTY;
        FluidStack out = new FluidStack(s.getFluid(), amount, s.getTag());
        if (action.execute()) {
            s.shrink(amount);
            if (s.isEmpty()) container.getFluids().remove(s);
            sync();
        }
        return out;
    }

    private InternalFluidStack find(FluidStack fs) {
        for (InternalFluidStack s : container.getFluids())
            if (s.getFluid() == fs.getFluid() && Objects.equals(s.getTag(), fs.getTag())) return s;
        return null;
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Fluids", container.save());
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        container.load(tag.m_128437_("Fluids", 10));
    }

    @Override public CompoundTag m_5995_() { return m_187482_(); }

    @Override public Packet<ClientGamePacketListener> m_58483_() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
}
