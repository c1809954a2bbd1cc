// Working replacement for the fluid-handler library (com.zallenix.kianisfluidhandler), written from the mod's calls.
package com.zallenix.kianisfluidhandler.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A recipe of items and fluids, read from data/<ns>/kfh_recipes/*.json:
 * {"inputs": [{"item"|"tag": id, "count": n, "nbt": snbt}, {"fluid"|"fluid_tag": id, "amount": mB}],
 *  "outputs": [{"item": id, "count": n}, {"fluid": id, "amount": mB}],
 *  "heat": "none"|"heated" (default none), "processing_time": ticks (default 0)}
 */
public class KFHRecipe {
    public static class Entry {
        public Item item;
        public TagKey<Item> itemTag;
        public Fluid fluid;
        public TagKey<Fluid> fluidTag;
        public CompoundTag nbt;
        /** Items, or mB for a fluid. */
        public int count;

        public boolean isItem() { return item != null || itemTag != null; }
        public boolean isFluid() { return fluid != null || fluidTag != null; }

        static Entry fromJson(JsonElement el, boolean output) {
            JsonObject o = el.getAsJsonObject();
            Entry e = new Entry();
            if (o.has("item")) e.item = Ingredient.item(GsonHelper.m_13906_(o, "item"));
            else if (o.has("tag") && !output) e.itemTag = ItemTags.create(new ResourceLocation(GsonHelper.m_13906_(o, "tag")));
            else if (o.has("fluid")) {
                String id = GsonHelper.m_13906_(o, "fluid");
                e.fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(id));
                if (e.fluid == null) throw new JsonParseException("Unknown fluid: " + id);
            } else if (o.has("fluid_tag") && !output) e.fluidTag = new TagKey<>("fluids", new ResourceLocation(GsonHelper.m_13906_(o, "fluid_tag")));
            else throw new JsonParseException("An entry needs an item" + (output ? "" : ", tag, fluid_tag") + " or fluid");
            e.count = e.isFluid() ? GsonHelper.m_13824_(o, "amount", 1000) : GsonHelper.m_13824_(o, "count", 1);
            if (e.count <= 0) throw new JsonParseException("Entry counts must be positive");
            if (o.has("nbt")) {
                JsonElement nbt = o.get("nbt");
                e.nbt = TagParser.m_129359_(nbt.isJsonObject() ? nbt.toString() : nbt.getAsString());
            }
            return e;
        }
    }

    public final ResourceLocation id;
    public final RecipeCompliantBlock.HeatRequirement heat;
    public final int processingTime;
    public final List<Entry> inputs = new ArrayList<>();
    public final List<Entry> outputs = new ArrayList<>();

    public KFHRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        for (JsonElement el : GsonHelper.m_13933_(json, "inputs")) inputs.add(Entry.fromJson(el, false));
        for (JsonElement el : GsonHelper.m_13933_(json, "outputs")) outputs.add(Entry.fromJson(el, true));
        if (inputs.isEmpty()) throw new JsonParseException("A recipe needs inputs");
        heat = RecipeCompliantBlock.HeatRequirement.valueOf(GsonHelper.m_13851_(json, "heat", "none").toUpperCase());
        processingTime = GsonHelper.m_13824_(json, "processing_time", 0);
    }

    @Override public String toString() { return id.toString(); }
}
