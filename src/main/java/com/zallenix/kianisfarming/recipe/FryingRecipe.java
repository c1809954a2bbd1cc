package com.zallenix.kianisfarming.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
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
 * Frying Pan recipe: 1 ingredient -> 1 output.
 * JSON example:
 * {
 *   "type": "kianisfarming:frying",
 *   "input": { "item": "farmersdelight:cod" },
 *   "output": { "item": "farmersdelight:cooked_cod", "count": 1 },
 *   "superheated_required": false  // optional, default: false
 * }
 */
public class FryingRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final Ingredient input;
    private final ItemStack output;
    private final boolean superheatedRequired;

    public FryingRecipe(ResourceLocation id, Ingredient input, ItemStack output, boolean superheatedRequired) {
        this.id = id;
        this.input = input;
        this.output = output;
        this.superheatedRequired = superheatedRequired;
    }

    public Ingredient getInput() { return input; }
    public ItemStack getOutput() { return output; }
    public boolean isSuperheatedRequired() { return superheatedRequired; }

    /**
     * Only slot 0 is tested, so the container must hold the ingredient in its first slot.
     */
    @Override public boolean m_5818_(SimpleContainer inv, Level level) {
        return input.test(inv.m_8020_(0));
    }
    @Override public ItemStack m_5874_(SimpleContainer inv, RegistryAccess access) {
        // Returns a copy so the stored output stays unchanged when the result is modified.
        return output.m_41777_();
    }
    /**
     * Single-ingredient recipe, so any grid size fits.
     */
    @Override public boolean m_8004_(int w, int h) { return true; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return output.m_41777_(); }
    @Override public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(input);
        return list;
    }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return ModRecipes.FRYING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return ModRecipes.FRYING_TYPE.get(); }


    /**
     * The {@code Serializer} class is a static nested class within the {@code FryingRecipe} class,
     * responsible for reading {@code FryingRecipe} objects from JSON format and
     * handling their serialization and deserialization over the network. It implements
     * the {@code RecipeSerializer} interface for the {@code FryingRecipe} type.
     *
     * Methods:
     * - m_6729_: Converts a JSON representation of a {@code FryingRecipe} into a {@code FryingRecipe} object.
     * - m_8005_: Reads a {@code FryingRecipe} object from a {@code FriendlyByteBuf}.
     * - m_6178_: Writes a {@code FryingRecipe} object to a {@code FriendlyByteBuf}.
     *
     * Functionality:
     * - m_6729_ parses the input, output, and the optional `superheated_required` flag.
     * - m_8005_ reads the serialized {@code input}, {@code output}, and the flag.
     * - m_6178_ writes the {@code input}, {@code output}, and the flag into the buffer.
     */
    public static class Serializer implements RecipeSerializer<FryingRecipe> {

        @Override
        public FryingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(json.get("input"));

            JsonObject out = GsonHelper.m_13930_(json, "output");
            ItemStack output = CraftingHelper.getItemStack(out, true);

            // When "superheated_required" is absent the recipe works at normal heat.
            boolean superheated = GsonHelper.m_13855_(json, "superheated_required", false);

            return new FryingRecipe(id, input, output, superheated);
        }

        @Nullable
        @Override
        public FryingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            Ingredient input = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            // The flag is read after the output, mirroring the write order in m_6178_.
            boolean superheated = buf.readBoolean();
            return new FryingRecipe(id, input, output, superheated);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, FryingRecipe recipe) {
            // Field order must match m_8005_: input, output, then the superheated flag.
            recipe.input.m_43923_(buf);
            buf.m_130055_(recipe.output);
            buf.writeBoolean(recipe.superheatedRequired);
        }
    }
}
