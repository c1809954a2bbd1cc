// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Items and item tags, any of which matches; tags are read when asked, after the tag files load. */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) { this.items = items; this.tags = tags; }

    /** getItems(): one stack of each matching item. */
    public ItemStack[] m_43908_() {
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags)
            tag.members().stream().map(Item.class::cast).sorted(Comparator.comparing(Item::toString)).forEach(all::add);
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    @Override public boolean test(ItemStack stack) {
        // An ingredient with no entries matches nothing here; Minecraft's empty ingredient matches
        // an empty stack.
        if (stack == null || stack.m_41619_()) return false;
        return items.contains(stack.m_41720_()) || tags.stream().anyMatch(t -> t.contains(stack.m_41720_()));
    }

    /** fromJson(json): an item or tag object, or an array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        List<JsonElement> entries = new ArrayList<>();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(entries::add);
            if (entries.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        } else entries.add(json);
        for (JsonElement e : entries) {
            if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object or array of objects");
            JsonObject o = e.getAsJsonObject();
            if (o.has("item") && o.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
            if (o.has("item")) items.add(item(o.get("item").getAsString()));
            else if (o.has("tag")) tags.add(ItemTags.create(new ResourceLocation(o.get("tag").getAsString())));
            else throw new JsonParseException("An ingredient entry needs either a tag or an item");
        }
        return new Ingredient(items, tags);
    }

    public static Item item(String id) {
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }

    /** toNetwork(buf): the matching items. */
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.m_130130_(stacks.length);
        for (ItemStack s : stacks) buf.m_130055_(s);
    }

    /** fromNetwork(buf) */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<Item> items = new ArrayList<>();
        // Only each stack's item is kept, so counts and tags read are dropped; Minecraft's
        // ingredient keeps the stacks.
        for (int n = buf.m_130242_(); n > 0; n--) items.add(buf.m_130267_().m_41720_());
        return new Ingredient(items, List.of());
    }

    @Override public String toString() { return "Ingredient" + items + tags; }
}
