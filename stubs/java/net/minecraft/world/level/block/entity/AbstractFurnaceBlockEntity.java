// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block.entity;

import com.zallenix.kianisfarming.mixin.AbstractFurnaceBlockEntityAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Slots 0 input, 1 fuel, 2 result. It implements the mod's accessor itself, standing in for the
 * Mixin runtime that applies AbstractFurnaceBlockEntityAccessor to this class. No smelting is
 * rebuilt: the tick only burns litTime down and turns LIT off at zero.
 */
public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container, AbstractFurnaceBlockEntityAccessor {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);
    private int litTime, litDuration;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    @Override public int kianisfarming$getLitTime() { return litTime; }
    @Override public void kianisfarming$setLitTime(int value) { litTime = value; }
    @Override public int kianisfarming$getLitDuration() { return litDuration; }
    @Override public void kianisfarming$setLitDuration(int value) { litDuration = value; }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.litTime > 0) furnace.litTime--;
        boolean lit = furnace.litTime > 0;
        if (state.m_61143_(BlockStateProperties.f_61443_) != lit)
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, lit), 3);
    }

    @Override protected void m_183515_(CompoundTag tag) {
        tag.m_128405_("BurnTime", litTime);
        // Minecraft saves the cooking total under CookTimeTotal, all slots under Items, and
        // rebuilds litDuration from the fuel on load.
        tag.m_128405_("CookTimeTotal", litDuration);
        tag.m_128365_("Fuel", items.get(1).m_41739_(new CompoundTag()));
    }
}
