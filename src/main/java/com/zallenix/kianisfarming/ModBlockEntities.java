/*
 * Registers block entity types for the frying pan, pot and cutting board, each tied to exactly one
 * block fetched from ModBlocks. The builder suppliers run only when the registry fires. So
 * register must attach BLOCK_ENTITIES to the mod event bus before then, and the blocks must
 * already exist by that point.
 */
package com.zallenix.kianisfarming;

import com.zallenix.kianisfarming.block.CuttingBoardBlockEntity;
import com.zallenix.kianisfarming.blockentity.FryingPanBlockEntity;
import com.zallenix.kianisfarming.blockentity.PotBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity registrations.
 */
public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "kianisfarming");

    /**
     * ModBlocks.FRYING_PAN.get() is called inside the supplier, not when the class loads, so the
     * block is looked up only after the block registry has been filled.
     */
    public static final RegistryObject<BlockEntityType<FryingPanBlockEntity>> FRYING_PAN =
            BLOCK_ENTITIES.register("frying_pan",
                    () -> BlockEntityType.Builder.m_155273_(FryingPanBlockEntity::new,
                            ModBlocks.FRYING_PAN.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PotBlockEntity>> POT =
            BLOCK_ENTITIES.register("pot",
                    () -> BlockEntityType.Builder.m_155273_(PotBlockEntity::new,
                            ModBlocks.POT.get()).m_58966_(null));

    /**
     * CuttingBoardBlockEntity's constructor reads this entry back, so boards can only be built
     * after this type resolves.
     */
    public static final RegistryObject<BlockEntityType<CuttingBoardBlockEntity>> CUTTING_BOARD =
            BLOCK_ENTITIES.register("cutting_board",
                    () -> BlockEntityType.Builder.m_155273_(CuttingBoardBlockEntity::new,
                            ModBlocks.CUTTING_BOARD.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
