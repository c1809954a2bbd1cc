// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.recipe;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fluids.FluidStack;

/** The loaded recipes, and matching them against a block's items and fluids. */
public final class KFHRecipeManager {
    private static final Map<ResourceLocation, KFHRecipe> RECIPES = new LinkedHashMap<>();

    private KFHRecipeManager() {}

    public static void clear() { RECIPES.clear(); }

    /** Reads one recipe file; throws on a bad one, which is then left out. */
    public static void load(ResourceLocation id, JsonObject json) { RECIPES.put(id, new KFHRecipe(id, json)); }

    public static Collection<KFHRecipe> getRecipes() { return RECIPES.values(); }

    /** Of the recipes whose inputs and heat are there, the one with the most inputs; null if none. */
    public static KFHRecipe matchBest(Level level, BlockPos pos, List<ItemStack> items, List<FluidStack> fluids) {
        KFHRecipe best = null;
        for (KFHRecipe r : RECIPES.values()) {
            if (maxBatches(r, items, fluids) < 1 || !hasHeat(r, level, pos)) continue;
            if (best == null || r.inputs.size() > best.inputs.size()) best = r;
        }
        return best;
    }

    /** How many whole times the items and fluids cover the recipe's inputs. */
    public static int maxBatches(KFHRecipe recipe, List<ItemStack> items, List<FluidStack> fluids) {
        int batches = Integer.MAX_VALUE;
        for (KFHRecipe.Entry e : recipe.inputs) {
            int available = 0;
            if (e.isItem()) {
                for (ItemStack s : items)
                    if ((e.item != null && s.m_41720_() == e.item || e.itemTag != null && s.m_204117_(e.itemTag))
                            && (e.nbt == null || e.nbt.equals(s.m_41783_()))) available += s.m_41613_();
            } else {
                for (FluidStack f : fluids)
                    if (e.fluid != null && f.getFluid() == e.fluid || e.fluidTag != null && f.getFluid().m_205067_(e.fluidTag))
                        available += f.getAmount();
            }
            batches = Math.min(batches, available / e.count);
        }
        return batches == Integer.MAX_VALUE ? 0 : batches;
    }

    private static boolean hasHeat(KFHRecipe recipe, Level level, BlockPos pos) {
        if (recipe.heat == RecipeCompliantBlock.HeatRequirement.NONE) return true;
        if (!(level.m_7702_(pos.m_7495_()) instanceof AbstractFurnaceBlockEntity furnace)) return false;
        BlockState state = level.m_8055_(pos.m_7495_());
        return state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)
                || ForgeHooks.getBurnTime(furnace.m_8020_(1), RecipeType.f_44108_) > 0;
    }
}
