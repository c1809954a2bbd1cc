/*
 * Models a boiling recipe made of item requirements with counts, a fluid input, an optional item
 * output and fluid output, a cooking time and a superheat flag. The nested Serializer builds it
 * from JSON and copies it across the network, and its read method must consume fields in exactly
 * the order its write method emits them. matchesAll checks a set of stacks against every
 * requirement with counts, while the m_5818_ override handles only single-requirement, one-count
 * recipes against slot 0. accepts asks only whether one stack fits any requirement.
 */
package com.zallenix.kianisfarming.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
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
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class BoilingRecipe implements Recipe<SimpleContainer> {

    public static class ItemRequirement {
        public final Ingredient ingredient;
        public final int count;

        public ItemRequirement(Ingredient ingredient, int count) {
            this.ingredient = ingredient;
            // Counts below 1 become 1, so a JSON or network count of 0 or -2 still demands one
            // item.
            this.count = Math.max(1, count);
        }
    }

    private final ResourceLocation id;
    /**
     * Held as the list passed in, and its order decides both the JEI slot order and the matching
     * order in matchesAll.
     */
    private final List<ItemRequirement> inputs;
    private final FluidStack fluidInput;
    /**
     * The JSON serializer leaves this at ItemStack.f_41583_, and fluidOutput at FluidStack.EMPTY,
     * when the recipe gives no such output.
     */
    private final ItemStack output;
    private final FluidStack fluidOutput;
    private final int cookingTime;
    private final boolean superheatedRequired;

    public BoilingRecipe(ResourceLocation id, List<ItemRequirement> inputs,
                         FluidStack fluidInput, ItemStack output,
                         FluidStack fluidOutput, int cookingTime,
                         boolean superheatedRequired) {
        this.id = id;
        this.inputs = inputs;
        this.fluidInput = fluidInput;
        this.output = output;
        this.fluidOutput = fluidOutput;
        this.cookingTime = cookingTime;
        this.superheatedRequired = superheatedRequired;
    }

    public List<ItemRequirement> getInputs() {
        return inputs;
    }

    public FluidStack getFluidInput() {
        return fluidInput;
    }

    public ItemStack getOutput() {
        return output;
    }

    public FluidStack getFluidOutput() {
        return fluidOutput;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    public boolean isSuperheatedRequired() {
        return superheatedRequired;
    }

    public int getTotalInputCount() {
        // Sums the required counts, e.g. requirements of 2 and 3 give 5; an empty input list gives
        // 0.
        int n = 0;
        for (ItemRequirement r : inputs) n += r.count;
        return n;
    }

    public boolean accepts(ItemStack stack) {
        // Counts are ignored: any requirement whose ingredient matches is enough, and a recipe
        // with no inputs accepts nothing.
        for (ItemRequirement r : inputs) {
            if (r.ingredient.test(stack)) return true;
        }
        return false;
    }

    // Checks all requirements against copies of the given stacks, consuming counts as they are matched.
    public boolean matchesAll(List<ItemStack> stacks) {
        // Stacks failing the m_41619_ check are dropped first, and shrinking works only on the
        // pool, so the caller's stacks keep their sizes.
        List<ItemStack> pool = new ArrayList<>();
        for (ItemStack s : stacks) if (!s.m_41619_()) pool.add(s.m_41777_());
        // Requirements take items in list order: a requirement of 3 meeting pooled stacks of 2 and
        // 2 takes 2 then 1, leaving 1 for later requirements, and items taken are not offered
        // back. An empty input list matches.
        for (ItemRequirement req : inputs) {
            int remaining = req.count;
            for (ItemStack s : pool) {
                if (s.m_41619_()) continue;
                if (!req.ingredient.test(s)) continue;
                int take = Math.min(remaining, s.m_41613_());
                s.m_41774_(take);
                remaining -= take;
                if (remaining <= 0) break;
            }
            if (remaining > 0) return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Any recipe with more than one requirement or a count above 1 never matches here, so
        // multi-item checks must go through matchesAll.
        return inputs.size() == 1
                && inputs.get(0).count == 1
                && inputs.get(0).ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registries) {
        // Returns a new copy each call, so callers can change the result without altering the
        // stored output.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Only the ingredients, in requirement order; counts are not carried in this list.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        for (ItemRequirement r : inputs) list.add(r.ingredient);
        return list;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.BOILING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.BOILING_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<BoilingRecipe> {

        private static ItemRequirement parseRequirement(JsonElement el) {
            if (!el.isJsonObject()) {
                // A bare array or other non-object is parsed as an ingredient of count 1, so it
                // cannot carry a count.
                return new ItemRequirement(Ingredient.m_43917_(el), 1);
            }
            JsonObject obj = el.getAsJsonObject();
            // E.g. {"item": "a", "count": 4} gives count 4 with the ingredient parsed from
            // {"item": "a"}; without the key the count is 1.
            int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
            // Parse the ingredient from a copy without "count", leaving the source JSON untouched.
            JsonObject copy = obj.deepCopy();
            copy.remove("count");
            return new ItemRequirement(Ingredient.m_43917_(copy), count);
        }

        private static FluidStack parseFluidStack(JsonObject obj) {
            // The fluid id is required and must be registered, or parsing fails; amount defaults
            // to 1000 when missing.
            String fluidId = GsonHelper.m_13906_(obj, "fluid");
            int amount = GsonHelper.m_13824_(obj, "amount", 1000);
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(fluidId));
            if (fluid == null) {
                throw new JsonParseException("Unknown fluid: " + fluidId);
            }
            FluidStack stack = new FluidStack(fluid, amount);
            if (obj.has("nbt")) {
                // The nbt entry is a string in tag syntax, and any failure parsing it is rethrown
                // as JsonParseException naming the fluid.
                try {
                    CompoundTag tag = TagParser.m_129359_(GsonHelper.m_13906_(obj, "nbt"));
                    stack.setTag(tag);
                } catch (Exception e) {
                    throw new JsonParseException("Invalid NBT on fluid '" + fluidId + "': " + e.getMessage());
                }
            }
            return stack;
        }

        @Override
        public BoilingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            List<ItemRequirement> inputs = new ArrayList<>();
            // ingredients wins when both keys exist; input is the single-requirement form.
            if (json.has("ingredients")) {
                for (JsonElement el : GsonHelper.m_13933_(json, "ingredients")) {
                    inputs.add(parseRequirement(el));
                }
            } else if (json.has("input")) {
                inputs.add(parseRequirement(json.get("input")));
            } else {
                throw new JsonParseException("Boiling recipe must define 'ingredients' or 'input'.");
            }

            // The fluid input is mandatory: both the fluid object and its fluid id must be
            // present.
            FluidStack fluidInput = parseFluidStack(GsonHelper.m_13930_(json, "fluid"));

            ItemStack itemOutput = ItemStack.f_41583_;
            // An output object holding a fluid key is treated as a fluid, not an item, and leaves
            // the item output at its default.
            if (json.has("output")) {
                JsonObject out = GsonHelper.m_13930_(json, "output");
                if (!out.has("fluid")) itemOutput = CraftingHelper.getItemStack(out, true);
            }

            FluidStack fluidOutput = FluidStack.EMPTY;
            // fluid_output takes precedence, and only without it does a fluid-shaped output object
            // become the fluid output, so a recipe has at most one fluid output.
            if (json.has("fluid_output")) {
                fluidOutput = parseFluidStack(GsonHelper.m_13930_(json, "fluid_output"));
            } else if (json.has("output")) {
                JsonObject out = GsonHelper.m_13930_(json, "output");
                if (out.has("fluid")) fluidOutput = parseFluidStack(out);
            }

            int time = GsonHelper.m_13824_(json, "cookingtime", 200);
            boolean superheated = GsonHelper.m_13855_(json, "superheated_required", false);
            return new BoilingRecipe(id, inputs, fluidInput, itemOutput, fluidOutput, time, superheated);
        }

        @Override
        public @Nullable BoilingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads the requirement count, then an ingredient and count per requirement, then
            // fluid input, item output, fluid output, cooking time and flag, matching m_6178_
            // field for field; counts pass through ItemRequirement again, so the minimum of 1
            // still holds.
            int n = buf.m_130242_();
            List<ItemRequirement> inputs = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                Ingredient ing = Ingredient.m_43940_(buf);
                int count = buf.m_130242_();
                inputs.add(new ItemRequirement(ing, count));
            }
            FluidStack fluidInput = FluidStack.readFromPacket(buf);
            ItemStack output = buf.m_130267_();
            FluidStack fluidOutput = FluidStack.readFromPacket(buf);
            int time = buf.m_130242_();
            boolean superheated = buf.readBoolean();
            return new BoilingRecipe(id, inputs, fluidInput, output, fluidOutput, time, superheated);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, BoilingRecipe recipe) {
            // This write order is the wire format, so any added field must be written here and
            // read in m_8005_ at the same position.
            buf.m_130130_(recipe.inputs.size());
            for (ItemRequirement req : recipe.inputs) {
                req.ingredient.m_43923_(buf);
                buf.m_130130_(req.count);
            }
            recipe.fluidInput.writeToPacket(buf);
            buf.m_130055_(recipe.output);
            recipe.fluidOutput.writeToPacket(buf);
            buf.m_130130_(recipe.cookingTime);
            buf.writeBoolean(recipe.superheatedRequired);
        }
    }
}
