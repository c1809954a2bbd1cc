// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluids;

/** The vanilla items the mod calls; the host registers them under their minecraft ids. */
public final class Items {
    public static final Item f_42446_ = new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16));
    public static final Item f_42447_ = new BucketItem(Fluids.f_76193_, new Item.Properties().m_41487_(1).m_41495_(f_42446_));
    public static final Item f_42448_ = new BucketItem(Fluids.f_76195_, new Item.Properties().m_41487_(1).m_41495_(f_42446_));
    public static final Item f_42590_ = new Item(new Item.Properties());
    public static final Item f_42589_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_42386_ = new Item(new Item.Properties().m_41503_(250));
    public static final Item f_42383_ = new Item(new Item.Properties().m_41503_(250));

    private Items() {}
}
