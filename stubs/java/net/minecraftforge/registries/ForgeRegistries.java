// Stand-in for Forge 47.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * These registries start empty here; in Forge they already hold the vanilla entries.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>("blocks");
    public static final IForgeRegistry<Fluid> FLUIDS = new IForgeRegistry<>("fluids");
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>("items");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new IForgeRegistry<>("block_entity_types");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = new IForgeRegistry<>("recipe_types");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new IForgeRegistry<>("recipe_serializers");

    private ForgeRegistries() {}
}
