// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches(container, level) */
    boolean m_5818_(C container, Level level);
    /** assemble(container, access) */
    ItemStack m_5874_(C container, RegistryAccess access);
    /** canCraftInDimensions(w, h) */
    boolean m_8004_(int width, int height);
    /** getResultItem(access) */
    ItemStack m_8043_(RegistryAccess access);
    /** getIngredients() */
    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }
    /** getId() */
    ResourceLocation m_6423_();
    /** getSerializer() */
    RecipeSerializer<?> m_7707_();
    /** getType() */
    RecipeType<?> m_6671_();
}
