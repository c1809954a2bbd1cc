// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * A tag's key; registry is "items" or "fluids", as in data/<ns>/tags/<registry>/. The members
 * come from the tag files the host loads.
 */
public record TagKey<T>(String registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    public static void bind(TagKey<?> key, Object member) {
        MEMBERS.computeIfAbsent(key, k -> new HashSet<>()).add(member);
    }

    public boolean contains(Object member) { return MEMBERS.getOrDefault(this, Set.of()).contains(member); }

    public Set<Object> members() { return MEMBERS.getOrDefault(this, Set.of()); }

    /**
     * Minecraft prints TagKey[registry / location] instead.
     */
    @Override public String toString() { return "#" + location; }
}
