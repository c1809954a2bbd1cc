// Stand-in for Forge 47.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public final class ForgeHooks {
    /** Burn ticks of the fuels the stand-in knows: a lava bucket burns for 20000. */
    public static final Map<Item, Integer> BURN_TIMES = new HashMap<>(Map.of(Items.f_42448_, 20000));

    private ForgeHooks() {}

    public static int getBurnTime(ItemStack stack, RecipeType<?> type) {
        // The recipe type is ignored here, and only the listed fuels burn; Forge also asks the
        // item.
        return stack.m_41619_() ? 0 : BURN_TIMES.getOrDefault(stack.m_41720_(), 0);
    }
}
