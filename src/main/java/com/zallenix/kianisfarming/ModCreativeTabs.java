/*
 * Defines one creative tab whose title comes from the itemGroup.kianisfarming translation key and
 * whose icon is a frying pan stack. The display lambda fills the contents when the tab is built
 * for display, which happens after items are registered.
 */
package com.zallenix.kianisfarming;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative inventory tab for Zallenix's Farming.
 */
public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "kianisfarming");

    /**
     * The icon supplier is lazy, so the frying pan item is looked up only once the registries are
     * filled.
     */
    public static final RegistryObject<CreativeModeTab> KIANIS_FARMING_TAB =
            TABS.register("kianis_farming", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.kianisfarming"))
                    .m_257737_(() -> new ItemStack(ModItems.FRYING_PAN.get()))
                    .m_257501_((params, output) -> {
                        // Items appear in the tab in the order they are accepted here, and a newly
                        // registered item shows only if it is added to this list.
                        output.m_246326_(ModItems.FRYING_PAN.get());
                        output.m_246326_(ModItems.POT.get());
                        output.m_246326_(ModItems.CUTTING_BOARD.get());
                        output.m_246326_(ModItems.WOOD_BARK.get());
                        output.m_246326_(ModItems.BARK_FLOUR.get());
                        output.m_246326_(ModItems.BARK_CRACKER.get());
                    })
                    .m_257652_());

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
