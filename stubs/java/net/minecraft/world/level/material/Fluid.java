// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

/** A fluid with the tint and still texture its client extensions give. */
public class Fluid {
    public final int tint;
    public final ResourceLocation stillTexture;

    public Fluid(int tint, ResourceLocation stillTexture) { this.tint = tint; this.stillTexture = stillTexture; }

    /** is(tag) */
    public boolean m_205067_(TagKey<Fluid> tag) { return tag.contains(this); }

    @Override public String toString() {
        var id = ForgeRegistries.FLUIDS.getKey(this);
        return id == null ? "unregistered fluid" : id.toString();
    }
}
