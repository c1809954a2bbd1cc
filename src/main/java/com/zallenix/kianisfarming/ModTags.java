/*
 * Holds the mod's tag keys. KNIVES names the item tag kianisfarming:knives, whose members come
 * from tag data files rather than from code.
 */
package com.zallenix.kianisfarming;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Tag keys.
 *
 * - kianisfarming:knives item tag.
 */
public class ModTags {

    public static final class Items {
        public static final TagKey<Item> KNIVES =
                ItemTags.create(new ResourceLocation("kianisfarming", "knives"));
    }
}
