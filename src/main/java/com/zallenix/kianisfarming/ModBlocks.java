/*
 * Registers the three cooking blocks under the kianisfarming namespace. The block items and block
 * entity types look these entries up and reuse the same ids.
 */
package com.zallenix.kianisfarming;

import com.zallenix.kianisfarming.block.CuttingBoardBlock;
import com.zallenix.kianisfarming.block.FryingPanBlock;
import com.zallenix.kianisfarming.block.PotBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block registrations.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "kianisfarming");

    /**
     * Passing the constructor reference defers building the block until the registry event,
     * because calling get() before that would fail.
     */
    public static final RegistryObject<Block> FRYING_PAN =
            BLOCKS.register("frying_pan", FryingPanBlock::new);

    public static final RegistryObject<Block> POT =
            BLOCKS.register("pot", PotBlock::new);

    public static final RegistryObject<Block> CUTTING_BOARD =
            BLOCKS.register("cutting_board", CuttingBoardBlock::new);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
