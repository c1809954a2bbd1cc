/*
 * Cutting-board recipe: the ingredient in slot 0 of a SimpleContainer yields one output and
 * optionally a byproduct, gated by a tool kind. Serializer builds instances from recipe JSON and
 * mirrors them over the network, parsing ToolKind from a string in both paths. Matching checks
 * only the ingredient; callers must check the held tool separately through isValidTool.
 */
package com.zallenix.kianisfarming.recipe;

import com.google.gson.JsonObject;
import com.zallenix.kianisfarming.ModTags;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Cutting Board: 1 ingredient + optional tool -> 1 main output + optional byproduct.
 * JSON example:
 * {
 *   "type": "kianisfarming:cutting",
 *   "input": { "item": "farmersdelight:tomato" },
 *   "tool": "knife",                    // "axe" | "knife" | "any" (default: "axe")
 *   "output": { "item": "kianisfarming:slice", "count": 1 },
 *   "byproduct": { "item": "farmersdelight:cabbage", "count": 1 } // optional
 * }
 */
public class CuttingRecipe implements Recipe<SimpleContainer> {

    private final ResourceLocation id;
    private final Ingredient input;
    private final ItemStack output;
    private final ItemStack byproduct; // may be EMPTY
    /**
     * Serializer paths set this through ToolKind.from, which falls back to AXE instead of null.
     */
    private final ToolKind tool;

    public CuttingRecipe(ResourceLocation id, Ingredient input, ItemStack output, ItemStack byproduct, ToolKind tool) {
        this.id = id;
        this.input = input;
        this.output = output;
        this.byproduct = byproduct;
        this.tool = tool;
    }

    public Ingredient getInput() { return input; }
    public ItemStack getOutput() { return output; }
    public ItemStack getByproduct() { return byproduct; }
    public boolean hasByproduct() { return !byproduct.m_41619_(); }
    public ToolKind getTool() { return tool; }

    /**
     * AXE needs the ItemTags.f_271207_ tag, KNIFE needs ModTags.Items.KNIVES, and ANY accepts
     * either; a stack for which m_41619_ holds is rejected before any tag lookup.
     */
    public boolean isValidTool(ItemStack stack) {
        if (stack.m_41619_()) return false;
        boolean isAxe = stack.m_204117_(ItemTags.f_271207_);
        boolean isKnife = stack.m_204117_(ModTags.Items.KNIVES);
        return switch (tool) {
            case AXE -> isAxe;
            case KNIFE -> isKnife;
            case ANY -> isAxe || isKnife;
        };
    }

    /**
     * Only slot 0 is tested; other slots, the level and the tool play no part in matching.
     */
    @Override public boolean m_5818_(SimpleContainer inv, Level level) {
        return input.test(inv.m_8020_(0));
    }
    @Override public ItemStack m_5874_(SimpleContainer inv, RegistryAccess access) {
        return output.m_41777_();
    }
    @Override public boolean m_8004_(int w, int h) { return true; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return output.m_41777_(); }
    @Override public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(input);
        return list;
    }
    @Override public ResourceLocation m_6423_() { return id; }
    /**
     * Both lookups go through ModRecipes registry objects, so they depend on ModRecipes.register
     * having run.
     */
    @Override public RecipeSerializer<?> m_7707_() { return ModRecipes.CUTTING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return ModRecipes.CUTTING_TYPE.get(); }

    public enum ToolKind {
        AXE("axe"), KNIFE("knife"), ANY("any");
        public final String key;
        ToolKind(String k) { this.key = k; }
        /**
         * Keys match case-insensitively, so "Knife" gives KNIFE; unknown or null strings such as
         * "sword" fall back to AXE, so a misspelt tool silently becomes an axe recipe.
         */
        public static ToolKind from(String s) {
            for (ToolKind t : values()) if (t.key.equalsIgnoreCase(s)) return t;
            return AXE;
        }
    }

    public static class Serializer implements RecipeSerializer<CuttingRecipe> {

        @Override
        public CuttingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(json.get("input"));

            JsonObject out = GsonHelper.m_13930_(json, "output");
            // Output and byproduct stacks are read with CraftingHelper's NBT flag set to true.
            ItemStack output = CraftingHelper.getItemStack(out, true);

            // The byproduct stays ItemStack.f_41583_ unless a "byproduct" key exists, which
            // hasByproduct then reports.
            ItemStack byproduct = ItemStack.f_41583_;
            if (json.has("byproduct")) {
                JsonObject byp = GsonHelper.m_13930_(json, "byproduct");
                byproduct = CraftingHelper.getItemStack(byp, true);
            }

            // A missing "tool" key reads as "axe", and any unrecognised value also ends as AXE.
            String toolStr = GsonHelper.m_13851_(json, "tool", "axe");
            ToolKind tool = ToolKind.from(toolStr);

            return new CuttingRecipe(id, input, output, byproduct, tool);
        }

        @Nullable
        @Override
        public CuttingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads in exactly the order m_6178_ writes: ingredient, output, byproduct, tool key;
            // changing one side alone misaligns the buffer.
            Ingredient input = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            ItemStack byproduct = buf.m_130267_();
            ToolKind tool = ToolKind.from(buf.m_130277_());
            return new CuttingRecipe(id, input, output, byproduct, tool);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, CuttingRecipe r) {
            r.input.m_43923_(buf);
            buf.m_130055_(r.output);
            // The byproduct is written even when it holds no item, because the reader always
            // consumes a stack here.
            buf.m_130055_(r.byproduct);
            // The tool travels as its key string and is mapped back through ToolKind.from on the
            // receiving side.
            buf.m_130070_(r.tool.key);
        }
    }
}
