// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with a value for each of its properties; setValue gives a new state. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() { return block; }
    /** is(block) */
    public boolean m_60713_(Block other) { return block == other; }

    /** setValue(property, value) */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        // Any value is taken here, unlike Minecraft, which throws when the value is not one the
        // property allows.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    /** getValue(property) */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    /** hasProperty(property) */
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /**
     * States compare by block and values here, unlike Minecraft, where each state exists once and
     * compares by identity.
     */
    @Override public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() {
        return block + values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().toString().toLowerCase())
                .sorted().collect(Collectors.joining(",", "[", "]"));
    }
}
