// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getItem(slot) */
    ItemStack m_8020_(int slot);
    /** setItem(slot, stack) */
    void m_6836_(int slot, ItemStack stack);
}
