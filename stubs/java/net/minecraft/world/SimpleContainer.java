// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(ItemStack... stacks) {
        items = NonNullList.m_122780_(stacks.length, ItemStack.f_41583_);
        for (int i = 0; i < stacks.length; i++) items.set(i, stacks[i]);
    }

    @Override public ItemStack m_8020_(int slot) { return slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    /**
     * Minecraft also clamps the count and calls setChanged here.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
