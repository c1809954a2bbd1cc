// Stand-in for Minecraft 1.20.1 (SRG names, as Forge 47 runs it).
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private final String name;

    private RenderType(String name) { this.name = name; }

    /** translucent() */
    public static RenderType m_110451_() { return TRANSLUCENT; }

    @Override public String toString() { return name; }
}
