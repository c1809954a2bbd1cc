/*
 * Registers the mod's content on the mod event bus when the loader constructs this class. Each
 * register class is handed the bus in turn. A listener then binds three block entity types,
 * cutting board, frying pan and pot, to their renderers.
 */
package com.zallenix.kianisfarming;

import com.zallenix.kianisfarming.client.CuttingBoardRenderer;
import com.zallenix.kianisfarming.client.FryingPanRenderer;
import com.zallenix.kianisfarming.client.PotRenderer;
import com.zallenix.kianisfarming.recipe.ModRecipes;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point: attaches every register to the mod bus, blocks before items, and registers the
 * block entity renderers on the client.
 */
@Mod("kianisfarming")
public class KianisFarming {

    public KianisFarming() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(bus);
        ModItems.register(bus);
        ModBlockEntities.register(bus);
        ModCreativeTabs.register(bus);
        ModRecipes.register(bus);
        // The block entity types are looked up inside the listener, when the renderer event fires
        // and registration is done, not while the constructor runs.
        bus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class, event -> {
            event.registerBlockEntityRenderer(ModBlockEntities.CUTTING_BOARD.get(), CuttingBoardRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.FRYING_PAN.get(), FryingPanRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.POT.get(), PotRenderer::new);
        });
    }
}
