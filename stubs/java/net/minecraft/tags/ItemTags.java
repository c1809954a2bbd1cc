// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** AXES: minecraft:axes */
    public static final TagKey<Item> f_271207_ = create(new ResourceLocation("minecraft", "axes"));

    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation id) { return new TagKey<>("items", id); }
}
