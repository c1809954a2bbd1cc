// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.nbt;

/** An NBT value: a compound, a list or (inside lists) a plain value. toString gives SNBT text. */
public interface Tag {
    /** copy() */
    Tag m_6426_();

    /** SNBT text of a plain value: 1b, 2s, 3, 4L, 5.0f, 6.0d or a quoted string. */
    static String snbt(Object v) {
        if (v instanceof Byte) return v + "b";
        if (v instanceof Short) return v + "s";
        if (v instanceof Long) return v + "L";
        if (v instanceof Float) return v + "f";
        if (v instanceof Double) return v + "d";
        if (v instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        return String.valueOf(v);
    }
}
