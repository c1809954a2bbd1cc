// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** A registry of values by id; the stand-in's one registry class (an interface in Forge). */
public class IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new HashMap<>();

    public IForgeRegistry(String name) { this.name = name; }

    public void register(ResourceLocation id, V value) {
        V old = byId.put(id, value);
        if (old != null) ids.remove(old);
        ids.put(value, id);
    }

    /**
     * Unknown ids give null here; Forge's fluid, item and block registries give their default
     * entry.
     */
    public V getValue(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(V value) { return ids.get(value); }
    public Collection<V> getValues() { return byId.values(); }
    @Override public String toString() { return name; }
}
