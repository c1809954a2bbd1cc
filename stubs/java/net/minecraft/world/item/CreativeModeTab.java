// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { title = b.title; icon = b.icon; generator = b.generator; }

    /** Forge: CreativeModeTab.builder() */
    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }
    /**
     * Calls the supplier every time; Minecraft stores the first icon.
     */
    public ItemStack getIconItem() { return icon.get(); }

    /** The tab's items, in the order its generator gives them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // The generator reruns per call and keeps duplicates; Minecraft throws on adding the same
        // stack twice.
        generator.accept(new ItemDisplayParameters(), like -> items.add(new ItemStack(like)));
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        /** accept(item) */
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        /** title(component) */
        public Builder m_257941_(Component c) { title = c; return this; }
        /** icon(supplier) */
        public Builder m_257737_(Supplier<ItemStack> s) { icon = s; return this; }
        /** displayItems(generator) */
        public Builder m_257501_(DisplayItemsGenerator g) { generator = g; return this; }
        /** build() */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
