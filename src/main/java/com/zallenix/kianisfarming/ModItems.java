/*
 * Registers the mod's items: a block item for each of the three blocks in ModBlocks, two plain
 * ingredients and an edible cracker. Every supplier runs during the item registry event. The block
 * items read ModBlocks entries there, which works because blocks register before items. The
 * creative tab lists these entries by reference.
 */
package com.zallenix.kianisfarming;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item registrations.
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "kianisfarming");

    /** Frying pan block item, stacks to 1. */
    public static final RegistryObject<Item> FRYING_PAN =
            ITEMS.register("frying_pan",
                    () -> new BlockItem(ModBlocks.FRYING_PAN.get(), new Item.Properties().m_41487_(1)));

    /** Pot block item, stacks to 1. */
    public static final RegistryObject<Item> POT =
            ITEMS.register("pot",
                    () -> new BlockItem(ModBlocks.POT.get(), new Item.Properties().m_41487_(1)));

    /**
     * Cutting board — place an item on it, then right-click with a matching
     * tool to cut it.
     */
    public static final RegistryObject<Item> CUTTING_BOARD =
            ITEMS.register("cutting_board",
                    () -> new BlockItem(ModBlocks.CUTTING_BOARD.get(), new Item.Properties()));

    /**
     * Wood bark and bark flour carry default properties only, and no behaviour is attached to them
     * here.
     */
    public static final RegistryObject<Item> WOOD_BARK =
            ITEMS.register("wood_bark",
                    () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> BARK_FLOUR =
            ITEMS.register("bark_flour",
                    () -> new Item(new Item.Properties()));

    /**
     * A food with nutrition 2 and saturation modifier 0.3. Vanilla grants saturation as nutrition
     * times modifier times 2, so one cracker restores 2 hunger points and 1.2 saturation.
     */
    public static final RegistryObject<Item> BARK_CRACKER =
            ITEMS.register("bark_cracker",
                    () -> new Item(new Item.Properties()
                            .m_41489_(new FoodProperties.Builder()
                                    .m_38760_(2)
                                    .m_38758_(0.3f)
                                    .m_38767_())));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
