// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.network.chat;

/** A translatable text; the stand-in shows its key, with no language files. */
public final class Component {
    private final String key;

    private Component(String key) { this.key = key; }

    /** translatable(key) */
    public static Component m_237115_(String key) { return new Component(key); }

    public String getString() { return key; }
    @Override public String toString() { return key; }
}
