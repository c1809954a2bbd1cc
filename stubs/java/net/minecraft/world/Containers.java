// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    /** dropItemStack(level, x, y, z, stack): the stack lands in the world there. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        level.drop(x, y, z, stack);
    }
}
