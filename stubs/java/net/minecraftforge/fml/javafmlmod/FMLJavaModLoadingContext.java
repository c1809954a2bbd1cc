// Stand-in for Forge 47.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** Hands the mod being built its mod bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }

    /** Set by the host before it builds a @Mod class. */
    public static void begin(IEventBus modBus) { current = new FMLJavaModLoadingContext(modBus); }

    /**
     * Null until begin runs; Forge gives the context of the mod being loaded.
     */
    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modBus; }
}
