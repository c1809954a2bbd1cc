/*
 * Declares the recipe types and serializers for frying, cutting and boiling in two deferred
 * registers under the "kianisfarming" namespace. Each recipe class resolves its type and
 * serializer through these registry objects, so register must be given an event bus before those
 * lookups happen.
 */
package com.zallenix.kianisfarming.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    /**
     * Entries become ids such as kianisfarming:cutting, which recipe JSON names in its "type"
     * field to pick a serializer.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "kianisfarming");

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "kianisfarming");

    /**
     * Registered RecipeType for Frying Recipes.
     */
    public static final RegistryObject<RecipeType<FryingRecipe>> FRYING_TYPE =
            RECIPE_TYPES.register("frying",
                    () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath("kianisfarming", "frying")));

    /** Registered Serializer for Frying Recipes. */
    public static final RegistryObject<RecipeSerializer<FryingRecipe>> FRYING_SERIALIZER =
            RECIPE_SERIALIZERS.register("frying", FryingRecipe.Serializer::new);
    /**
     * Cutting Board Recipe Type.
     */
    public static final RegistryObject<RecipeType<CuttingRecipe>> CUTTING_TYPE =
            RECIPE_TYPES.register("cutting",
                    () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath("kianisfarming", "cutting")));

    // Register Cutting Board Recipe Serializer
    public static final RegistryObject<RecipeSerializer<CuttingRecipe>> CUTTING_SERIALIZER =
            RECIPE_SERIALIZERS.register("cutting", CuttingRecipe.Serializer::new);

    /**
     * Boiling follows the same pattern as frying and cutting: the id given to RecipeType.simple
     * matches the register name, and the serializer uses that same path.
     */
    public static final RegistryObject<RecipeType<BoilingRecipe>> BOILING_TYPE =
            RECIPE_TYPES.register("boiling",
                    () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath("kianisfarming", "boiling")));

    public static final RegistryObject<RecipeSerializer<BoilingRecipe>> BOILING_SERIALIZER =
            RECIPE_SERIALIZERS.register("boiling", BoilingRecipe.Serializer::new);
    /**
     * Registers the recipe types and serializers on the given event bus.
     */
    public static void register(IEventBus bus) {
        // Both registers must be attached; without this the RegistryObject fields never resolve
        // and the recipe classes' get() calls have nothing to return.
        RECIPE_TYPES.register(bus);
        RECIPE_SERIALIZERS.register(bus);
    }
}
