/*
 * Connects the mod's three recipe kinds to JEI. It registers one display category each for frying,
 * cutting and boiling, loads their recipes from the client level's recipe manager, and marks the
 * frying pan, cutting board and pot items as their workstations. Each recipe list and each
 * catalyst is filed under the TYPE constant of the matching category class, so a new kind of
 * recipe needs entries in all three methods.
 */
package com.zallenix.kianisfarming.compat.jei;

import com.zallenix.kianisfarming.ModBlocks;
import com.zallenix.kianisfarming.recipe.BoilingRecipe;
import com.zallenix.kianisfarming.recipe.CuttingRecipe;
import com.zallenix.kianisfarming.recipe.FryingRecipe;
import com.zallenix.kianisfarming.recipe.ModRecipes;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;

@JeiPlugin
public class KianisFarmingJeiPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // This id must not clash with other JEI plugins.
        return ResourceLocation.fromNamespaceAndPath("kianisfarming", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Each category builds its drawables from the same GUI helper that JEI supplies.
        registration.addRecipeCategories(new FryingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new CuttingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new BoilingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are read from the client level, so with no level loaded, no recipes are
        // registered.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        
        RecipeManager rm = Minecraft.m_91087_().f_91073_.m_7465_();
        
        // Each list holds every recipe of one mod recipe type, and its class must match the class
        // its category's TYPE was created with.
        List<FryingRecipe> frying = rm.m_44013_(ModRecipes.FRYING_TYPE.get());
        registration.addRecipes(FryingRecipeCategory.TYPE, frying);

        List<CuttingRecipe> cutting = rm.m_44013_(ModRecipes.CUTTING_TYPE.get());
        registration.addRecipes(CuttingRecipeCategory.TYPE, cutting);

        List<BoilingRecipe> boiling = rm.m_44013_(ModRecipes.BOILING_TYPE.get());
        registration.addRecipes(BoilingRecipeCategory.TYPE, boiling);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The catalysts are the item forms of the three blocks.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.FRYING_PAN.get().m_5456_()), FryingRecipeCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.CUTTING_BOARD.get().m_5456_()), CuttingRecipeCategory.TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.POT.get().m_5456_()), BoilingRecipeCategory.TYPE);
    }
}
