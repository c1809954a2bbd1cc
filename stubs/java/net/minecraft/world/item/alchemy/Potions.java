// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

public final class Potions {
    private static final Map<String, Potion> BY_NAME = new HashMap<>();
    public static final Potion EMPTY = byName("minecraft:empty");
    /** WATER */
    public static final Potion f_43599_ = byName("minecraft:water");

    private Potions() {}

    /** The potion of that id, made on first use. */
    public static Potion byName(String name) { return BY_NAME.computeIfAbsent(name, Potion::new); }
}
