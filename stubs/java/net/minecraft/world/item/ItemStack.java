// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty() */
    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }
    /** getItem(): null stands for air. */
    public Item m_41720_() { return m_41619_() ? null : item; }
    /** getCount() */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** setCount(n) */
    public void m_41764_(int n) { if (this != f_41583_) count = n; }
    /** grow(n) */
    public void m_41769_(int n) { m_41764_(count + n); }
    /** shrink(n) */
    public void m_41774_(int n) { m_41764_(count - n); }
    /** copy() */
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : m_255036_(count); }
    /** copyWithCount(n) */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, n);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }
    /** is(item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    /** is(tag) */
    public boolean m_204117_(TagKey<Item> key) { return !m_41619_() && key.contains(item); }
    /** getMaxStackSize() */
    public int m_41741_() { return m_41619_() ? 64 : item.m_41459_(); }

    /** getTag() */
    public CompoundTag m_41783_() { return tag; }
    /** getOrCreateTag() */
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /** setTag(tag) */
    public void m_41751_(CompoundTag t) { tag = t; }

    /** save(tag): id, Count and tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", m_41619_() ? "minecraft:air" : item.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    /** of(tag): an unknown id reads as empty. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** getDamageValue() */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    /** hurtAndBreak(amount, entity, onBroken): a tool that reaches its durability breaks. */
    public <T> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike Minecraft, creative mode and Unbreaking never spare damage here; each call adds
        // the full amount.
        if (m_41619_() || item.m_41462_() <= 0) return;
        int damage = m_41773_() + amount;
        m_41784_().m_128405_("Damage", damage);
        if (damage >= item.m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            tag.m_128405_("Damage", 0);
        }
    }

    /** isSameItemSameTags(a, b) */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    /** Forge: the capability from the item's initCapabilities, or none. */
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        // Forge builds capabilities once, when a stack is made; here initCapabilities runs on
        // every query, so provider state is not kept between calls.
        ICapabilityProvider provider = m_41619_() ? null : item.initCapabilities(this, tag);
        return provider == null ? LazyOptional.empty() : provider.getCapability(cap, null);
    }

    /** Forge: the item's crafting remainder. */
    public ItemStack getCraftingRemainingItem() { return m_41619_() ? f_41583_ : item.getCraftingRemainingItem(this); }

    @Override public String toString() {
        // Minecraft prints only count and item, such as "0 air" when empty.
        return m_41619_() ? "empty" : count + " " + item + (tag == null ? "" : " " + tag);
    }
}
