// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    /** A plain value (number or string) held in a list. */
    public record Value(Object value) implements Tag {
        @Override public Tag m_6426_() { return this; }
        @Override public String toString() { return Tag.snbt(value); }
    }

    private final List<Tag> list = new ArrayList<>();

    int elementType() {
        Tag t = list.get(0);
        // Every number counts as type 1 (byte) here, unlike the game, so getList for ints or
        // floats returns a new list.
        return t instanceof CompoundTag ? 10 : t instanceof ListTag ? 9 : ((Value) t).value instanceof String ? 8 : 1;
    }

    /** getCompound(index) */
    public CompoundTag m_128728_(int i) { return list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public void add(int i, Tag t) { list.add(i, t); }
    @Override public Tag remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        for (Tag t : list) l.add(t.m_6426_());
        return l;
    }
    @Override public String toString() { return list.toString().replace(", ", ","); }
}
