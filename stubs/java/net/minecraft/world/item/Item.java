// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize, maxDamage;
    private final FoodProperties food;
    private final Item craftingRemainingItem;
    /** Stands in for Forge's AttachCapabilitiesEvent: capabilities another mod attaches to this item's stacks. */
    public Function<ItemStack, ICapabilityProvider> attachedCapabilities;

    public Item(Properties p) {
        maxStackSize = p.maxStackSize;
        maxDamage = p.maxDamage;
        food = p.food;
        craftingRemainingItem = p.craftingRemainingItem;
    }

    @Override public Item m_5456_() { return this; }
    /** getMaxStackSize() */
    public int m_41459_() { return maxStackSize; }
    /** getMaxDamage() */
    public int m_41462_() { return maxDamage; }
    /** getFoodProperties() */
    public FoodProperties m_41473_() { return food; }

    /** Forge: the capabilities of a new stack of this item; none for a plain item. */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return attachedCapabilities == null ? null : attachedCapabilities.apply(stack);
    }

    /** Forge: what is left when the item is used up in crafting or as fuel. */
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainingItem);
    }

    @Override public String toString() {
        // Minecraft's Item prints only the id's path; this prints namespace and path, which
        // ItemStack's save writes as the id.
        var id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "unregistered item" : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties food;
        Item craftingRemainingItem;

        /** stacksTo(n) */
        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        /** durability(n): a tool stacks to one. */
        public Properties m_41503_(int n) { maxDamage = n; maxStackSize = 1; return this; }
        /** food(properties) */
        public Properties m_41489_(FoodProperties f) { food = f; return this; }
        /** craftRemainder(item) */
        public Properties m_41495_(Item item) { craftingRemainingItem = item; return this; }
    }
}
