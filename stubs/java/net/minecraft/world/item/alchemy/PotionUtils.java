// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

/** The potion lives in the stack's tag under "Potion". */
public final class PotionUtils {
    private PotionUtils() {}

    /** setPotion(stack, potion) */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // Minecraft removes the Potion entry for the empty potion instead.
        stack.m_41784_().m_128359_("Potion", potion.getName());
        return stack;
    }

    /** getPotion(stack) */
    public static Potion m_43579_(ItemStack stack) {
        return stack.m_41783_() == null || !stack.m_41783_().m_128441_("Potion")
                ? Potions.EMPTY : Potions.byName(stack.m_41783_().m_128461_("Potion"));
    }
}
